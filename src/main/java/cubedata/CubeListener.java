package cubedata;

/**
 * What a game-list card tells its page when the user acts on it; each card type's listener
 * extends it with its own calls.
 */
public interface CubeListener {
}
