/*
 * Request type that adds no fields or methods to BaseReq.
 */
package com.obtezo.gamecenter.network.request;

public final class GetTeenModeQuestionReq extends BaseReq {}
