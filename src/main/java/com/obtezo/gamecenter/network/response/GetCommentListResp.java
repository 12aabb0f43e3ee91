/*
 * Comment list response for an app with a list of integer scores, a page of comments, a separate
 * myComment entry, a now timestamp and paging values. getAverageScore derives the mean rating from
 * totalScore and the count held in totalPeople. Each comment is a nested Comment, and boolean
 * helpers read its int codes for review status and like state.
 */
package com.obtezo.gamecenter.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**App评论列表获取
 */
public class GetCommentListResp extends BaseInfo {

    @SerializedName("score")
    @Expose
    private List<Integer> scoreList;

    @SerializedName("commentList")
    @Expose
    private List<Comment> commentList;

    @SerializedName("myComment")
    @Expose
    private Comment myComment;

    /**
     * Stored as a long under the key "now" with no conversion; nothing in this class compares it
     * with the comment times.
     */
    @SerializedName("now")
    @Expose
    private long now;

    /**
     * start, total and the comment page are passed through as given; the class does not check that
     * start falls within total.
     */
    @SerializedName("start")
    @Expose
    private int start;

    @SerializedName("total")
    @Expose
    private int total;

    /**
     * The JSON key is "num" although the field is totalPeople; it is the divisor in
     * getAverageScore.
     */
    @SerializedName("num")
    @Expose
    private int totalPeople;

    @SerializedName("totalScore")
    @Expose
    private int totalScore;

    /**
     * Divides totalScore by totalPeople with BigDecimal, keeps one decimal place with half-up
     * rounding, then converts to float. For example, 23 over 5 gives 4.6, 14 over 3 gives 4.666…
     * and so 4.7, and 1 over 4 gives 0.25 and so 0.3. The float may not hold the decimal exactly.
     */
    public float getAverageScore() {
        BigDecimal temp1 = new BigDecimal(totalScore);
        BigDecimal temp2 = new BigDecimal(totalPeople);
        // The zero check is needed because BigDecimal.divide throws ArithmeticException on a zero
        // divisor; with no ratings the method returns 0 instead.
        if (totalPeople != 0){
            return temp1.divide(temp2, 1, BigDecimal.ROUND_HALF_UP).floatValue();
        }
        return 0f;
    }

    public List<Comment> getCommentList() {
        return commentList;
    }

    public Comment getMyComment() {
        return myComment;
    }

    public long getNow() {
        return now;
    }

    public List<Integer> getScoreList() {
        return scoreList;
    }

    public int getStart() {
        return start;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPeople() {
        return totalPeople;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    public void setMyComment(Comment myComment) {
        this.myComment = myComment;
    }

    public void setNow(long now) {
        this.now = now;
    }

    public void setScoreList(List<Integer> scoreList) {
        this.scoreList = scoreList;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalPeople(int totalPeople) {
        this.totalPeople = totalPeople;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    /**评论内容
     */
    public static class Comment implements Serializable{

        /**
         * Comment implements Serializable, and every field here is a string, primitive or boolean,
         * so Java serialization can write it.
         */
        @SerializedName("nickname")
        @Expose
        private String nickname;

        @SerializedName("avatar")
        @Expose
        private String avatar;

        /**
         * The JSON key "tm" maps to time, held as a long with no unit conversion here. Likewise,
         * "hman" maps to phoneType and "appVerName" maps to version.
         */
        @SerializedName("tm")
        @Expose
        private long time;

        @SerializedName("hman")
        @Expose
        private String phoneType;

        /**
         * One int drives both isLikeStatus (1) and isPoorStatus (2). A value of 0 or any other
         * number makes both false, and the two can never be true at once.
         */
        @SerializedName("like")
        @Expose
        private int like;

        // 赞
        @SerializedName("goodNum")
        @Expose
        private int niceCount;

        // 踩
        @SerializedName("badNum")
        @Expose
        private int poorCount;

        @SerializedName("stars")
        @Expose
        private int star;

        @SerializedName("content")
        @Expose
        private String content;

        /**
         * Review state: isExaminePass is true for 1 and isExamineRefuse for 2, so 0 or any other
         * value reports neither passed nor refused.
         */
        @SerializedName("status")
        @Expose
        private int status;

        @SerializedName("commentId")
        @Expose
        private int commentId;

        @SerializedName("replyNickname")
        @Expose
        private String replyNickname;

        @SerializedName("replyContent")
        @Expose
        private String replyContent;

        /**
         * A reply count from the server, separate from the single replyContent and replyNickname
         * carried in this object.
         */
        @SerializedName("replyNum")
        @Expose
        private int replyNum;

        @SerializedName("parentNickname")
        @Expose
        private String parentNickname;

        @SerializedName("appVerName")
        @Expose
        private String version;

        /**
         * Read from the key "isSelf"; the getter is isSelf() and the setter is setSelf, following
         * the JavaBean boolean naming that drops the is prefix.
         */
        @SerializedName("isSelf")
        @Expose
        private boolean isSelf;

        public String getAvatar() {
            return avatar;
        }

        public int getCommentId() {
            return commentId;
        }

        public String getContent() {
            return content;
        }

        public int getLike() {
            return like;
        }

        public int getNiceCount() {
            return niceCount;
        }

        public String getNickname() {
            return nickname;
        }

        public String getParentNickname() {
            return parentNickname;
        }

        public String getPhoneType() {
            return phoneType;
        }

        public int getPoorCount() {
            return poorCount;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getReplyNickname() {
            return replyNickname;
        }

        public int getReplyNum() {
            return replyNum;
        }

        public int getStar() {
            return star;
        }

        public int getStatus() {
            return status;
        }

        public long getTime() {
            return time;
        }

        public String getVersion() {
            return version;
        }

        public boolean isExaminePass() {
            return status == 1;
        }

        public boolean isExamineRefuse() {
            return status == 2;
        }

        public boolean isLikeStatus() {
            return like == 1;
        }

        public boolean isPoorStatus() {
            return like == 2;
        }

        public boolean isSelf() {
            return isSelf;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLike(int like) {
            this.like = like;
        }

        public void setNiceCount(int niceCount) {
            this.niceCount = niceCount;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setParentNickname(String parentNickname) {
            this.parentNickname = parentNickname;
        }

        public void setPhoneType(String phoneType) {
            this.phoneType = phoneType;
        }

        public void setPoorCount(int poorCount) {
            this.poorCount = poorCount;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public void setReplyNickname(String replyNickname) {
            this.replyNickname = replyNickname;
        }

        public void setReplyNum(int replyNum) {
            this.replyNum = replyNum;
        }

        public void setSelf(boolean self) {
            isSelf = self;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
