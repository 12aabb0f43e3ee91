package com.obtezo.gamecenter.network.response;

/**App评论删除
 */
public class DeleteCommentResp extends BaseInfo {
}
