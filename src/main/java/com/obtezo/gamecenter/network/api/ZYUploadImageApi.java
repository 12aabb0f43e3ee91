/*
 * Declares one Retrofit multipart POST to /common/upload that sends a list of file parts and
 * yields the response body as a String.
 */
package com.obtezo.gamecenter.network.api;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 上传文件
 */
public interface ZYUploadImageApi {
    @Multipart
    @POST("/common/upload")
    Call<String> uploadImage(@Part List<MultipartBody.Part> files);
}
