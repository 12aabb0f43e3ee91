/*
 * Single-method callback that receives an integer version code.
 */
package app.callback2;

/**
 * 自身闪更回调
 */
public interface SelfUpdateCallback {

    void selfUpdate(int versionCode);

}
