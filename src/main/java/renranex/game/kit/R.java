package renranex.game.kit;

public final class R {
    private R() {
    }

}
