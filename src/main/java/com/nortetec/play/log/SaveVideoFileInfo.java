/*
 * Records a decoded H.264 stream for debugging under external storage in the MCI/AV directory: raw
 * frames go to one binary file and per-frame text lines go to info, render and decode logs. The
 * first saveVideoToFile call opens all four files when the binary file is not open. The render,
 * decode and info writers silently do nothing until then. stopSaveVideo closes and nulls each
 * handle, so the next saveVideoToFile opens the set again.
 */
package com.nortetec.play.log;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;

public class SaveVideoFileInfo {

    private static final String LOG_TAG = "SaveVideoFileInfo";
	private static final String SAVE_DATA_PATH = "/MCI/AV";
	private static final String SAVE_VIDEO_PATH = "/DecodeVideo.h264";
	private static final String SAVE_VIDEO_INFOPATH = "/DecodeVideoInfo.txt";
	private static final String SAVE_VIDEO_RENDER = "/DecodeVideoRender.txt";
	private static final String SAVE_VIDEO_DECODE = "/DecodeVideoDecode.txt";
	
	private static RandomAccessFile mVideoSaveFile;
	private static FileWriter mVideoSaveInfo;
	private static FileWriter mVideoSaveRender;
    private static FileWriter mVideoSaveDecode;
	
	public static int mNumVideo;
	public static int mNumVideoRender;
	public static int mNumVideoDecode;
	private static final boolean SAVE_A_V_DATA = true;
	
	public static final int TYPE_ALL = 0;
	public static final int TYPE_VIDEO = 1;
	public static final int TYPE_AUDIO = 2;
	public static final int TYPE_VIDEO_INFO = 3;
	public static final int TYPE_VIDEO_RENDER = 4;
    public static final int TYPE_VIDEO_DECODE = 5;
	
	/**
	 * The mkdirs result is ignored, so the directory is returned whether or not it could be
	 * created.
	 */
	public static File getPublicAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        file.mkdirs();
        return file;
    }
	
    /**
     * Opens nothing for TYPE_ALL or TYPE_AUDIO. Because it is called once per file, all three
     * counters are reset on every open.
     */
    private static void createFile(String filePath, String decodeVideoPath, int type){
    	if (decodeVideoPath != null)
    	{
    		StringBuilder filename = new StringBuilder(filePath).append(decodeVideoPath);
            File file = new File(filename.toString());

    		mNumVideo = 0;
			mNumVideoRender = 0;
            mNumVideoDecode = 0;

            try {				
            	if (!file.exists())
            	{
            		file.createNewFile();
            	}
            	
            	if(type == TYPE_VIDEO)
            	{
            		// Opening in "rw" mode keeps any existing content, and saveVideoToFile seeks
            		// to the end, so frames from earlier sessions stay before new ones.
            		mVideoSaveFile = new RandomAccessFile(file, "rw");
            	}
            	else if(type == TYPE_VIDEO_INFO)
            	{
            		// FileWriter without an append flag truncates the file, so the text logs
            		// restart on each open while the binary stream does not.
            		mVideoSaveInfo = new FileWriter(file);
            	}
            	else if(type == TYPE_VIDEO_RENDER)
            	{
            		mVideoSaveRender = new FileWriter(file);
            	} else if (type == TYPE_VIDEO_DECODE) {
                    mVideoSaveDecode = new FileWriter(file);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
    	}
    }
    
	private static void openSaveDataFile() {

        String dataPath = Environment.getExternalStorageDirectory().getPath() + SAVE_DATA_PATH;
        File dirFile = new File(dataPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        createFile(dataPath, SAVE_VIDEO_PATH, TYPE_VIDEO);
        createFile(dataPath, SAVE_VIDEO_INFOPATH, TYPE_VIDEO_INFO);
        createFile(dataPath, SAVE_VIDEO_RENDER, TYPE_VIDEO_RENDER);
        createFile(dataPath, SAVE_VIDEO_DECODE, TYPE_VIDEO_DECODE);
	}
	
	public static void saveVideoRenderInfo() {
		if(mVideoSaveRender == null){
			return;
		}
		
		String strInfo = null;	
		// Numbers render events from 1 after each open, for example "num: 1; timeStamp: <ms>".
		mNumVideoRender ++;
		long timeStamp = System.currentTimeMillis();
		strInfo = "num: " + mNumVideoRender + "; timeStamp: " + timeStamp + "\r\n";
		try {
			mVideoSaveRender.write(strInfo);
			mVideoSaveRender.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    public static void saveVideoDecodeInfo() {
        if (mVideoSaveDecode == null) {
            return;
        }

        String strInfo = null;
        mNumVideoDecode++;
        long timeStamp = System.currentTimeMillis();
        strInfo = "num: " + mNumVideoDecode + "; timeStamp: " + timeStamp + "\r\n";
        try {
            mVideoSaveDecode.write(strInfo);
            mVideoSaveDecode.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
	
	/**
	 * Synchronized on the class. It is reached both directly and from saveVideoToFile for each
	 * non-SPS frame.
	 */
	public synchronized static void saveVideoInfo(String info) {
		if(mVideoSaveInfo == null){
			return;
		}
		
		try {
			mVideoSaveInfo.write(info);
			mVideoSaveInfo.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void saveVideoToFile(byte[] data, boolean isSPS, int listSize) {
		if (data == null){
			return;
		}
		
		// Lazy open: the first frame creates the directory and all four files.
		if (mVideoSaveFile == null) {
			openSaveDataFile();
		}
		
		int length = data.length;
		String strInfo = null;							
		try {
			// Seeking to the current length makes each write an append.
			long size = mVideoSaveFile.length();
			mVideoSaveFile.seek(size);
			mVideoSaveFile.write(data);									
			// SPS data is written to the stream but not counted or logged. A 1200-byte third frame
			// with listSize 5 logs "num: 3; length: 1200; ...; listSize: 5".
			if(isSPS == false)
			{
				mNumVideo ++;
				long timeStamp = System.currentTimeMillis();
				strInfo = "num: " + mNumVideo + "; length: " + length + "; timeStamp: " 
					+ timeStamp + "; listSize: " + listSize + "\r\n";
				saveVideoInfo(strInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each handle is closed in its own try block, so one failed close does not keep the others
	 * open. A handle whose close throws is not nulled.
	 */
	public static void stopSaveVideo() {
		if(mVideoSaveFile != null)
		{
			try {
				mVideoSaveFile.close();
				mVideoSaveFile = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(mVideoSaveInfo != null)
		{
			try {
				mVideoSaveInfo.close();
				mVideoSaveInfo = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(mVideoSaveRender != null)
		{
			try {
				mVideoSaveRender.close();
				mVideoSaveRender = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
        if(mVideoSaveDecode != null)
        {
            try {
                mVideoSaveDecode.close();
                mVideoSaveDecode = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
	}
}
