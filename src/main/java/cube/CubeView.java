package cube;

/**
 * The view side of a game-list card, which the card's presenter fills.
 */
public interface CubeView {
}
