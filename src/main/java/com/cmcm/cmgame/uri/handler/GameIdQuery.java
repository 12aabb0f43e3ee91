package com.cmcm.cmgame.uri.handler;

import java.util.ArrayList;

/**
 * The id list of a game-link lookup: just the link's game id.
 */
class GameIdQuery extends ArrayList<String> {
    public final GameUriHandler owner;

    public GameIdQuery(GameUriHandler handler, int capacity, String gameId) {
        super(capacity);
        this.owner = handler;
        add(gameId);
    }
}
