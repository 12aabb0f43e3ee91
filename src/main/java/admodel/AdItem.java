package admodel;

/**
 * One ad the mini-game SDK's ad layer loaded, of the ad network's type T; the listeners of that
 * layer get them in a list.
 */
public class AdItem<T> {
}
