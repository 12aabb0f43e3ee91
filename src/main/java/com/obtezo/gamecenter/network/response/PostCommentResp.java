package com.obtezo.gamecenter.network.response;

/**
 * 发表评论的应答；除 BaseInfo 外没有字段被读取。
 */
public class PostCommentResp extends BaseInfo {
}
