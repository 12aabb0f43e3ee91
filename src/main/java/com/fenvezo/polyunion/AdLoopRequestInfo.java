/*
 * Builds the ad source plan for one slot from server JSON: a flat list of sources with no repeated
 * slotId, and a nested list of groups, each an ordered list of rounds of sources. The long
 * constructor parses the arrays and checks each entry through createSourceItem. It replaces
 * priority with a per-channel duration where one is set, and orders rounds by strategySort. The
 * no-argument constructor only sets defaults and leaves ids and both lists null. Each AdSourceItem
 * keeps a reference to its owning instance, and several of its getters read the owner's slot-level
 * settings, so a change on the owner, such as its scene id, is seen by all its items.
 */
package com.fenvezo.polyunion;

import com.fenvezo.polyunion.bean.AdSource;
import com.fenvezo.polyunion.util.Log;
import com.fenvezo.polyunion.view.AdRequestConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdLoopRequestInfo{
    private String sceneId;
    private String slotId;
    private String appId;
    private String dspKey;
    private String slotName;
    private int cacheCount;
    private int pageSize;
    private int pageCount;
    /**
     * Outer list is groups, middle list is the rounds of a group, inner list is the sources of one
     * round; a round can be empty when all its entries were rejected.
     */
    private List<List<List<AdSourceItem>>> groups;
    /**
     * Stays null unless the DSP array had entries, and is empty if every entry was rejected.
     */
    private List<AdSourceItem> dspList;
    private boolean isEnabled;
    private int timeout;
    private int sortOrder;
    private double price;
    private double weight;
    private int maxCount;
    private String requestId;
    private int strategy;
    /**
     * Filled from StoreDspArray; the long constructor hands this same list instance to every item
     * as its tags.
     */
    private List<String> tokens;
    private int loadDelay;
    private int loopCount;
    private int retryLimit;
    private String ruleId;

    /**
     * Leaves sceneId, appId, slotId, groups and dspList null, so getGroups and getDspList return
     * null on such an instance.
     */
    public AdLoopRequestInfo() {
        this.dspKey = "";
        this.slotName = "";
        this.weight = 2.0;
        this.maxCount = 10;
        this.price = 2.0;
        this.retryLimit = 0;
        this.strategy = 1;
        this.tokens = new ArrayList<>();
        this.loadDelay = 0;
        this.loopCount = 1;
        this.ruleId = "";
    }

    public List<List<List<AdSourceItem>>> getGroups() {
        return this.groups;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public int getCacheCount() {
        return this.cacheCount;
    }

    /**
     * Static accessors over a given instance; AdSourceItem reads its owner's fields through these.
     */
    public static String getSceneId(AdLoopRequestInfo info) {
        return info.sceneId;
    }

    public static String getAppId(AdLoopRequestInfo info) {
        return info.appId;
    }

    public static String getSlotId(AdLoopRequestInfo info) {
        return info.slotId;
    }

    public List<AdSourceItem> getDspList() {
        return this.dspList;
    }

    public static String getSlotName(AdLoopRequestInfo info) {
        return info.slotName;
    }

    public int getStrategy() {
        return this.strategy;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public boolean isEnabled() {
        return this.isEnabled;
    }

    public List<String> getTokens() {
        return this.tokens;
    }

    /**
     * Returns the value just stored; AdSourceItem.setOwnerSceneId writes the owner's scene id
     * through here.
     */
    public static String setSceneId(AdLoopRequestInfo info, String sceneId) {
        info.sceneId = sceneId;
        return sceneId;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public double getWeight() {
        return this.weight;
    }

    public String getRuleId() {
        return this.ruleId;
    }

    public String getSlotId() {
        return this.slotId;
    }

    public double getPrice() {
        return this.price;
    }

    public String getDspKey() {
        return this.dspKey;
    }

    public String getSlotName() {
        return this.slotName;
    }

    public int getLoopCount() {
        return this.loopCount;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    public void setEnabled(boolean enabled) {
        this.isEnabled = enabled;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * API items always map to AdSource.FENVEZO whatever their channel; others are looked up by
     * channel code. Returns null for an unknown source or a blank appId or slotId, and callers
     * skip null.
     */
    private AdSourceItem createSourceItem(AdLoopRequestInfo owner, String appId, String slotId, int channel, int style, boolean isApi, double price, long priority, String token, int configId, ArrayList<String> tags, int rank) {
        AdSource adSource;
        if(isApi) {
            adSource = AdSource.FENVEZO;
        } else {
            adSource = AdSource.getAdSourceByCode(channel);
        }

        // The source lookup runs before the id checks, so an unknown channel is logged as
        // unsupported even when its ids are blank as well.
        if(adSource == null) {
            Log.d("Unsupported ad source: " + channel);
            return null;
        } else if(!AdUtils.isNotBlank(appId)) {
            Log.d("Invalid dsp appId: " + appId);
            return null;
        } else if(!AdUtils.isNotBlank(slotId)) {
            Log.d("Invalid dsp slotId: " + slotId);
            return null;
        } else {
            // The price arrives as a double and is narrowed to float inside the item constructor.
            return new AdSourceItem(owner, appId, slotId, channel, adSource, style, isApi, price, priority, token, configId, tags, rank);
        }
    }

    /**
     * config must be non-null, since its scene id is read directly; weight, maxCount, price,
     * timeout, sortOrder and isEnabled keep their defaults because no parameter feeds them.
     */
    public AdLoopRequestInfo(String appId, String slotId, AdRequestConfig config, String dspKey, String slotName, int maxCacheCount, int pageSize, int pageCount, JSONArray DSP, JSONArray DSPGroups, JSONArray DSPLDuration, String ruleId, JSONArray StoreDspArray, int errorReqTime, int loopCount, int retryLimit, int strategy) {
        // The defaults repeat those of the no-argument constructor and are then overwritten field
        // by field below.
        this.dspKey = "";
        this.slotName = "";
        this.weight = 2.0D;
        this.maxCount = 10;
        this.price = 2.0D;
        this.retryLimit = 0;
        this.strategy = 1;
        this.tokens = new ArrayList<>();
        this.loadDelay = 0;
        this.loopCount = 1;
        this.ruleId = "";
        this.retryLimit = retryLimit;
        this.appId = appId;
        this.slotId = slotId;
        this.sceneId = config.getSceneId();
        this.strategy = strategy;
        this.dspKey = dspKey;
        this.slotName = slotName;
        this.pageSize = pageSize;
        this.cacheCount = maxCacheCount;
        this.loopCount = loopCount;
        this.pageCount = pageCount;
        this.ruleId = ruleId;
        this.requestId = AdUtils.getSdkVersion();
        // StoreDspArray order and duplicates are kept.
        ArrayList<String> tokenList = new ArrayList<>();
        int index;
        if(StoreDspArray != null && StoreDspArray.length() > 0) {
            for(index = 0; index < StoreDspArray.length(); ++index) {
                tokenList.add(StoreDspArray.optString(index));
            }
        }
        this.tokens = tokenList;

        // 渠道id -> 时长
        Map<Integer, Integer> durations = new HashMap<>();
        // A later entry with the same id overwrites an earlier one; a missing id maps to 0 and a
        // missing duration to 1000, so {"id":3} becomes 3 -> 1000.
        if(DSPLDuration != null && DSPLDuration.length() > 0) {
            for(index = 0; index < DSPLDuration.length(); ++index) {
                JSONObject durationJson = DSPLDuration.optJSONObject(index);
                durations.put(durationJson.optInt("id", 0), durationJson.optInt("duration", 1000));
            }
        }

        AdSourceItem item;
        if(DSP != null && DSP.length() > 0) {
            ArrayList<AdSourceItem> items = new ArrayList<>();
            ArrayList<String> usedSlotIds = new ArrayList<>();

            for(index = 0; index < DSP.length(); ++index) {
                JSONObject dspJson = DSP.optJSONObject(index);
                String dspSlotId = dspJson.optString("slotId");
                // An entry whose slotId was already accepted is skipped, so the first valid entry
                // per slotId wins; a rejected entry does not record its slotId, so a later entry
                // with the same slotId can still be accepted.
                if(!usedSlotIds.contains(dspSlotId)) {
                    JSONObject keyJson = dspJson.optJSONObject("key");
                    String itemAppId = dspJson.optString("appId");
                    String itemSlotId = dspJson.optString("slotId");
                    int channel = dspJson.optInt("channel");
                    int style = dspJson.optInt("style", 0);
                    boolean isApi = dspJson.optInt("isApi", 0) != 0;
                    double itemPrice = dspJson.optDouble("price", 0.0D);
                    // Defaults to 1 and may be replaced below by the channel's duration.
                    long priority = (long)dspJson.optInt("priority", 1);
                    String token = keyJson != null?keyJson.optString("token"):"";
                    int configId = dspJson.optInt("configId", 0);
                    // errorReqTime becomes the item's rank, and tokenList its tags.
                    item = this.createSourceItem(this, itemAppId, itemSlotId, channel, style, isApi, itemPrice, priority, token, configId, tokenList, errorReqTime);
                    if(item != null) {
                        // Flat-list entries default strategySort to 1, whereas grouped entries
                        // default to their round index.
                        int strategySort = dspJson.optInt("strategySort", 1);
                        item.setGroupType(dspJson.optInt("groupType"));
                        item.setGroupId(dspJson.optInt("groupId", 0));
                        item.setBidding(dspJson.optInt("isBidding"));
                        item.setStrategySort(strategySort);
                        new StringBuilder().append("ADLoopRequestInfo: ").append(strategySort);
                        // displayMode carries the loop count; loopType 2 marks items from the flat
                        // list, against 1 for grouped items.
                        item.setDisplayMode(loopCount);
                        item.setLoopType(2);
                        item.setPriceLimit(dspJson.optInt("pricelimit", 0));
                        item.setFenvezoErrCode(dspJson.optString("fenvezoErrCode"));
                        item.setErrCode(dspJson.optString("errCode"));
                        if(!durations.isEmpty()) {
                            // The lookup uses the entry's channel, or -1 when absent; for example
                            // durations {3: 500} turn a channel-3 item's priority from 1 into 500,
                            // while a channel with no entry keeps its JSON priority.
                            Integer duration = durations.get(Integer.valueOf(dspJson.optInt("channel", -1)));
                            if(duration != null) {
                                item.setPriority((long)duration.intValue());
                            }
                        }

                        items.add(item);
                        usedSlotIds.add(dspSlotId);
                    }
                }
            }

            this.dspList = items;
        }

        // groups is non-null after this constructor, even when DSPGroups is null or empty.
        this.groups = new ArrayList<>();
        if(DSPGroups != null && DSPGroups.length() > 0) {
            for(index = 0; index < DSPGroups.length(); ++index) {
                // Each group JSON is an array of rounds, and each round an array of source
                // objects.
                List<List<AdSourceItem>> rounds = new ArrayList<>();
                JSONArray groupJson = DSPGroups.optJSONArray(index);
                // strategySort ends up as the value read from the round's last entry, whether
                // accepted or not, and carries over unchanged into an empty round; lastSort is the
                // sort of the most recently appended round.
                int strategySort = 0;
                int lastSort = 0;

                for(int roundIndex = 0; roundIndex < groupJson.length(); ++roundIndex) {
                    JSONArray roundJson = groupJson.optJSONArray(roundIndex);
                    List<AdSourceItem> roundItems = new ArrayList<>();

                    for(int itemIndex = 0; itemIndex < roundJson.length(); ++itemIndex) {
                        JSONObject dspJson = roundJson.optJSONObject(itemIndex);
                        // An entry without strategySort takes its round index, so entries in the
                        // third round sort as 2.
                        strategySort = dspJson.optInt("strategySort", roundIndex);
                        int groupType = dspJson.optInt("groupType");
                        JSONObject keyJson = dspJson.optJSONObject("key");
                        String itemAppId = dspJson.optString("appId");
                        String itemSlotId = dspJson.optString("slotId");
                        int channel = dspJson.optInt("channel");
                        int style = dspJson.optInt("style", 0);
                        boolean isApi = dspJson.optInt("isApi", 0) != 0;
                        double itemPrice = dspJson.optDouble("price", 0.0D);
                        long priority = (long)dspJson.optInt("priority", 1);
                        String token = keyJson != null?keyJson.optString("token"):"";
                        int configId = dspJson.optInt("configId", 0);
                        AdSourceItem groupItem = this.createSourceItem(this, itemAppId, itemSlotId, channel, style, isApi, itemPrice, priority, token, configId, tokenList, errorReqTime);
                        if(groupItem != null) {
                            groupItem.setGroupId(dspJson.optInt("groupId", 0));
                            groupItem.setBidding(dspJson.optInt("isBidding"));
                            groupItem.setStrategySort(strategySort);
                            groupItem.setDisplayMode(this.loopCount);
                            groupItem.setGroupType(groupType);
                            groupItem.setPriceLimit(dspJson.optInt("pricelimit", 0));
                            // Unlike flat-list items, grouped items get no fenvezoErrCode or
                            // errCode, and their groupType comes from the value read above.
                            groupItem.setLoopType(1);
                            if(!durations.isEmpty()) {
                                Integer duration = durations.get(Integer.valueOf(dspJson.optInt("channel", -1)));
                                if(duration != null) {
                                    groupItem.setPriority((long)duration.intValue());
                                }
                            }

                            roundItems.add(groupItem);
                        }
                    }

                    // 按 strategySort 插入到对应位置
                    if(rounds.size() > 0 && lastSort > strategySort) {
                        // A round sorting below the last appended one goes before the first
                        // non-empty round whose first item sorts higher; with appended sorts 1 and
                        // 3, a round with sort 2 lands at index 1, giving 1, 2, 3, and lastSort
                        // stays 3.
                        boolean inserted = false;
                        for(int position = 0; position < rounds.size(); ++position) {
                            // Empty rounds are skipped in this comparison because they have no
                            // first item.
                            if(rounds.get(position) != null && !rounds.get(position).isEmpty() && rounds.get(position).get(0).getStrategySort() > strategySort) {
                                if(position == 0) {
                                    rounds.add(0, roundItems);
                                } else {
                                    rounds.add(position, roundItems);
                                }
                                inserted = true;
                                break;
                            }
                        }
                        // If no higher-sorted round exists, the round is appended at the end.
                        if(!inserted) {
                            rounds.add(roundItems);
                        }
                    } else {
                        // Rounds in order, including empty ones, are appended and raise lastSort.
                        rounds.add(roundItems);
                        lastSort = strategySort;
                    }
                }

                // rounds is non-empty whenever the group JSON had at least one round, so a group
                // whose rounds all came out empty is still kept.
                if(rounds.size() > 0) {
                    this.groups.add(rounds);
                }
            }
        }

    }

    /**
     * Builds a fresh item from an existing one. Owner, ids, channel, source, style, isApi, token,
     * configId, bidding and both error codes carry over. The price is truncated to an int, so 2.75
     * becomes 2.0. Priority is taken from the source's strategySort. Tags are null, rank is 1,
     * strategySort is 1 and loopType is 2, as for flat-list items. groupId, groupType, priceLimit,
     * displayMode and any duration override are not carried over.
     */
    public AdLoopRequestInfo.AdSourceItem copyItem(AdLoopRequestInfo.AdSourceItem source) {
        AdSource adSource = AdSourceItem.getAdSource(source);
        int channel = AdSourceItem.getChannel(source);
        int style = AdSourceItem.getStyle(source);
        boolean isApi = AdSourceItem.isApi(source);
        int price = (int)source.getPrice();
        int priority = AdSourceItem.getStrategySort(source);
        String token = AdSourceItem.getToken(source);
        String appId = AdSourceItem.getAppId(source);
        String slotId = AdSourceItem.getSlotId(source);
        int configId = AdSourceItem.getConfigId(source);
        AdSourceItem copyItem = new AdSourceItem(AdSourceItem.getOwner(source), appId, slotId, channel, adSource, style, isApi, price, priority, token, configId, null, 1);
        copyItem.setBidding(AdSourceItem.getBidding(source));
        copyItem.setStrategySort(1);
        copyItem.setLoopType(2);
        copyItem.setFenvezoErrCode(AdSourceItem.getFenvezoErrCode(source));
        copyItem.setErrCode(AdSourceItem.getErrCode(source));
        return copyItem;
    }


    /**
     * Inner class for one ad source entry. Besides the implicit outer reference it stores an
     * explicit owner: the creating instance for parsed items, and the source's owner for copies.
     * The getters that delegate to the owner read that field.
     */
    public class AdSourceItem {
        private int configId;
        private int channel;
        private String slotId;
        private boolean isApi;
        private String token;
        /**
         * Taken from the JSON priority, or replaced by the channel duration when one is
         * configured; for copies it holds the source's strategySort.
         */
        private long priority;
        /**
         * Holds errorReqTime for parsed items and 1 for copies.
         */
        private int rank;
        /**
         * Set to 1 in the constructor and not changed anywhere in this class.
         */
        private int slotRound;
        private AdLoopRequestInfo owner;
        private AdSource adSource;
        private String appId;
        private int style;
        private int strategySort;
        private int groupType;
        private int displayMode;
        private int loopType;
        private int priceLimit;
        private String fenvezoErrCode;
        private String errCode;
        private boolean filtered;
        private boolean cached;
        private float ctrRate;
        /**
         * Stored as float, so a double such as 0.1 is held as the nearest float value.
         */
        private float price;
        /**
         * For parsed items this is the owner's tokens list itself, not a copy; for copies it is
         * null.
         */
        private ArrayList<String> tags;
        /**
         * Set to 0 in the constructor and not changed anywhere in this class.
         */
        private int groupIndex;
        private int bidding;
        private int groupId;
        /**
         * Stays 0 until markRequestTime stamps the wall clock in milliseconds.
         */
        private long requestTime;

        /**
         * Private, so only code inside AdLoopRequestInfo can create items, through
         * createSourceItem or copyItem; the fixed defaults are assigned before the arguments.
         */
        private AdSourceItem(AdLoopRequestInfo owner, String appId, String slotId, int channel, AdSource adSource, int style, boolean isApi, double price, long priority, String token, int configId, ArrayList<String> tags, int rank) {
            this.slotRound = 1;
            this.groupIndex = 0;
            this.requestTime = 0L;
            this.cached = false;
            this.strategySort = 0;
            this.loopType = 0;
            this.groupType = 0;
            this.owner = owner;
            this.appId = appId;
            this.slotId = slotId;
            this.channel = channel;
            this.adSource = adSource;
            this.style = style;
            this.isApi = isApi;
            this.token = token;
            this.price = (float)price;
            this.priority = priority;
            this.tags = tags;
            this.configId = configId;
            this.rank = rank;
        }

        public String getSlotId() {
            return this.slotId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public int getStyle() {
            return this.style;
        }

        public String getToken() {
            return this.token;
        }

        /**
         * Static forms of the instance getters; copyItem reads the source through them.
         */
        public static int getBidding(AdSourceItem item) {
            return item.bidding;
        }

        public static boolean isApi(AdSourceItem item) {
            return item.isApi;
        }

        public int getLoopType() {
            return this.loopType;
        }

        /**
         * getCacheCount, getPageCount, getRuleId, getDspKey, getSlotName and getSceneId read the
         * owner, so every item of one owner reports the same values.
         */
        public int getCacheCount() {
            return this.owner.getCacheCount();
        }

        public int getPageCount() {
            return this.owner.getPageCount();
        }

        public static String getAppId(AdSourceItem item) {
            return item.appId;
        }

        public String getRuleId() {
            return this.owner.getRuleId();
        }

        public static int getChannel(AdSourceItem item) {
            return item.channel;
        }

        public static int getStrategySort(AdSourceItem item) {
            return item.strategySort;
        }

        public int getDisplayMode() {
            return this.displayMode;
        }

        public static String getErrCode(AdSourceItem item) {
            return item.errCode;
        }

        public long getRequestTime() {
            return this.requestTime;
        }

        public static AdSource getAdSource(AdSourceItem item) {
            return item.adSource;
        }

        public static int getConfigId(AdSourceItem item) {
            return item.configId;
        }

        public static String getFenvezoErrCode(AdSourceItem item) {
            return item.fenvezoErrCode;
        }

        public float getCtrRate() {
            return this.ctrRate;
        }

        public static String getToken(AdSourceItem item) {
            return item.token;
        }

        public int getRank() {
            return this.rank;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public static AdLoopRequestInfo getOwner(AdSourceItem item) {
            return item.owner;
        }

        public static String getSlotId(AdSourceItem item) {
            return item.slotId;
        }

        public String getAppId() {
            return this.appId;
        }

        public static int getStyle(AdSourceItem item) {
            return item.style;
        }

        public int getGroupIndex() {
            return this.groupIndex;
        }

        public int getStrategySort() {
            return this.strategySort;
        }

        /**
         * Overwrites any earlier stamp; getRequestTime returns 0 if this was never called.
         */
        public void markRequestTime() {
            this.requestTime = System.currentTimeMillis();
        }

        public float getPrice() {
            return this.price;
        }

        public String getSlotName() {
            return AdLoopRequestInfo.getSlotName(this.owner);
        }

        public ArrayList<String> getTags() {
            return this.tags;
        }

        public int getPriceLimit() {
            return this.priceLimit;
        }

        public int getConfigId() {
            return this.configId;
        }

        public void setCtrRate(float ctrRate) {
            this.ctrRate = ctrRate;
        }

        public void setErrCode(String errCode) {
            this.errCode = errCode;
        }

        public void setStrategySort(int strategySort) {
            this.strategySort = strategySort;
        }

        public String getFenvezoErrCode() {
            return this.fenvezoErrCode;
        }

        public String getDspKey() {
            return this.owner.getDspKey();
        }

        public boolean isCached() {
            return this.cached;
        }

        public void setGroupType(int groupType) {
            this.groupType = groupType;
        }

        public boolean isFiltered() {
            return this.filtered;
        }

        /**
         * Changes only this item's slotId; the owner's slotId, returned by getOwnerSlotId, stays
         * the same.
         */
        public void setSlotId(String slotId) {
            this.slotId = slotId;
        }

        public void setPriceLimit(int priceLimit) {
            this.priceLimit = priceLimit;
        }

        /**
         * Does not update adSource, which was chosen from the channel given at construction.
         */
        public void setChannel(int channel) {
            this.channel = channel;
        }

        public int getChannel() {
            return this.channel;
        }

        public String getSceneId() {
            return AdLoopRequestInfo.getSceneId(this.owner);
        }

        public AdSource getAdSource() {
            return this.adSource;
        }

        public long getPriority() {
            return this.priority;
        }

        public String getErrCode() {
            return this.errCode;
        }

        public void setDisplayMode(int displayMode) {
            this.displayMode = displayMode;
        }

        public int getGroupId() {
            return this.groupId;
        }

        public void setLoopType(int loopType) {
            this.loopType = loopType;
        }

        public void setBidding(int bidding) {
            this.bidding = bidding;
        }

        public void setPriority(long priority) {
            this.priority = priority;
        }

        /**
         * Writes the owner's sceneId, which changes getSceneId for every item sharing that owner.
         */
        public void setOwnerSceneId(String sceneId) {
            AdLoopRequestInfo.setSceneId(this.owner, sceneId);
        }

        public String getOwnerAppId() {
            return AdLoopRequestInfo.getAppId(this.owner);
        }

        public void setFenvezoErrCode(String fenvezoErrCode) {
            this.fenvezoErrCode = fenvezoErrCode;
        }

        public int getGroupType() {
            return this.groupType;
        }

        public String getOwnerSlotId() {
            return AdLoopRequestInfo.getSlotId(this.owner);
        }

        public void setCached(boolean cached) {
            this.cached = cached;
        }

        public int getBidding() {
            return this.bidding;
        }

        public void setFiltered(boolean filtered) {
            this.filtered = filtered;
        }

        public AdLoopRequestInfo getOwner() {
            return this.owner;
        }

        public int getSlotRound() {
            return this.slotRound;
        }
    }

}
