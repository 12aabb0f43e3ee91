/*
 * Carries a numeric error code and a message alongside the usual exception data, so download code
 * can report why a download failed. Constructors that take a message copy it into errorMessage as
 * well as passing it to Exception. The code-taking constructors chain to those and then set
 * errorCode, which otherwise stays 0.
 */
package com.obtezo.gamecenter.downloader;

/**
 * 自定义下载异常,用于返回下载失败的具体原因
 */
public class DownloadException extends Exception
{
    private String errorMessage;    //错误信息
    private int    errorCode;       //错误码


    public DownloadException()
    {
        super();
    }
    
    public int getErrorCode() 
    {
        return errorCode;
    }

    public String getErrorMessage() 
    {
        return errorMessage;
    }

    public void setErrorCode(int errorCode) 
    {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) 
    {
        this.errorMessage = errorMessage;
    }

    public DownloadException(String error)
    {
        super(error);
        this.errorMessage = error;
    }

    public DownloadException(int errorCode,String error)
    {
    	this(error);
        this.errorCode = errorCode;
    }

    public DownloadException(String error,Throwable cause)
    {
        super(error, cause);
        errorMessage = error;  
    }  
    
    public DownloadException(int errorCode,String error,Throwable cause)
    {
    	this(error, cause);
        this.errorCode = errorCode;
    }  

    /**
     * errorMessage stays null here, even though getMessage, as Exception defines it, returns
     * cause.toString() when cause is non-null.
     */
    public DownloadException(Throwable cause)
    {
        super(cause);  
    }    
}
