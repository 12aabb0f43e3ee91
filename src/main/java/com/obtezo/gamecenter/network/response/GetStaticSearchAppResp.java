package com.obtezo.gamecenter.network.response;

/**
 * 静态搜索应用的应答；除 BaseInfo 外没有字段被读取。
 */
public class GetStaticSearchAppResp extends BaseInfo {
}
