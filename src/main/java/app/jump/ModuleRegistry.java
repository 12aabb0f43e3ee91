/*
 * Maps each URI host name to the UriAction that accepts and opens such URIs; the built-in modules
 * are added when the class initialises.
 */
package app.jump;

import com.cmcm.cmgame.uri.handler.CmSearchUriHandler;
import com.cmcm.cmgame.uri.handler.CubeUriHandler;
import com.cmcm.cmgame.uri.handler.GameUriHandler;
import com.cmcm.cmgame.uri.handler.LoginUriHandler;
import com.cmcm.cmgame.uri.handler.LuckyDrawUriHandler;
import com.cmcm.cmgame.uri.handler.MembershipUriHandler;
import com.cmcm.cmgame.uri.handler.ViewIdUriHandler;
import com.cmcm.cmgame.uri.handler.WebUriHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 模块注册管理类
 */
public class ModuleRegistry {
    /**
     * This is a plain HashMap with no locking, so calling put while another thread routes is not
     * synchronised.
     */
    public static final Map<String, UriAction> modules = new HashMap<>();

    static {
        put("game", new GameUriHandler());
        put("cube", new CubeUriHandler());
        put("h5", new WebUriHandler());
        put("login", new LoginUriHandler());
        put("lucky_draw", new LuckyDrawUriHandler());
        put("vip", new MembershipUriHandler());
        put("search", new CmSearchUriHandler());
        put("refresh_card", new ViewIdUriHandler());
    }

    public static UriAction get(String name) {
        return modules.get(name);
    }

    public static void put(String name, UriAction action) {
        // A second put with the same name replaces the earlier action.
        modules.put(name, action);
    }
}
