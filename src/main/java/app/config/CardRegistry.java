/*
 * Registers a layout parser for each card type key with LayoutReporter when the class is first
 * initialised, and publishes the list of known card type names.
 */
package app.config;

import app.card.BannerCardParser;
import app.card.ExtraCardParser;
import app.card.GameCardLayoutParser;
import app.card.GameCardParser;
import app.card.GenericCardParser;
import app.card.RankCardParser;
import app.card.RewardCardParser;
import app.card.TabStubCardParser;
import app.card.TabsCardParser;
import app.card.VideoCardParser;
import layout.LayoutReporter;

/**
 * 卡片配置
 */
public class CardRegistry {
    public static final String[] cardTypes;

    static {
        // These registrations run once, the first time the class is used (for example when
        // cardTypes is read), so this class must be touched before layouts are parsed.
        LayoutReporter.register("banner", new BannerCardParser());
        LayoutReporter.register("card_three_one", new GameCardLayoutParser());
        LayoutReporter.register("tabs", new TabsCardParser());
        LayoutReporter.register("sub_tab", new TabStubCardParser());
        LayoutReporter.register("card_video", new VideoCardParser());
        LayoutReporter.register("ranking", new RankCardParser());
        LayoutReporter.register("card_reward", new RewardCardParser());
        LayoutReporter.register("card_half", new ExtraCardParser());
        LayoutReporter.register("card_search", new GenericCardParser());
        LayoutReporter.register("card_game_list", new GameCardParser());
        // This list is kept apart from the registrations above: it holds twelve names, including
        // card_recent_play and flow_ad, which get no parser in this block, so the two sets must
        // not be assumed equal.
        cardTypes = new String[]{"card_three_one", "tabs", "card_recent_play", "flow_ad"
                , "banner", "sub_tab", "card_video", "card_half"
                , "ranking", "card_reward", "card_search"
                , "card_game_list"};
    }
}
