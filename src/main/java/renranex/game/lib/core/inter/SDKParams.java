/*
 * Wraps a HashMap from string keys to any values, plus a function-name string, with chainable put
 * and putAll and lookups that fall back to a caller-supplied default. Only the no-argument and
 * single-String constructors set the function name; the copy and key-value constructors leave it
 * null.
 */
package renranex.game.lib.core.inter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 参数封装工具
 */
public class SDKParams implements Serializable {
    private String mFun;
    /**
     * Java serialization of this object works only when every stored value is itself Serializable.
     */
    public Map<String, Object> mContainer;
    public SDKParams() {
        mContainer = new HashMap<>();
        mFun = "";
    }
    public SDKParams(String fun) {
        mContainer = new HashMap<>();
        mFun = fun;
    }
    public SDKParams(SDKParams sdkParams) {
        mContainer = new HashMap<>();
        if (sdkParams != null && !sdkParams.isEmpty()) {
            // Copies entries only, so values are shared with the source, not cloned.
            mContainer.putAll(sdkParams.mContainer);
        }
    }
    public SDKParams(String k, Object v) {
        mContainer = new HashMap<>();
        mContainer.put(k,v);
    }
    public boolean isEmpty(){
        return mContainer.isEmpty();
    }
    public SDKParams put(String key, Object value) {
        mContainer.put(key, value);
        return this;
    }
    public SDKParams putAll(Map<String, Object> valueMap) {
        mContainer.putAll(valueMap);
        return this;
    }
    public boolean contains(String key){
        return mContainer.containsKey(key);
    }
    public <T> T get(String key, T defValue) {
        Object val = mContainer.get(key);
        // The cast is unchecked, so a wrong type fails with ClassCastException where the caller
        // uses the result; after put("n", 5), get("n", 0) gives 5 and get("m", 0) gives 0.
        return (val != null) ? (T) val : defValue;
    }
    public static <T>T get(SDKParams sdkParams, String key, T defValue){
        T t = defValue;
        if(sdkParams != null)
            t = sdkParams.get(key,defValue);
        return t;
    }

    public void remove(String key){
        mContainer.remove(key);
    }
    public Iterator<Map.Entry<String, Object>> iterator() {
        // The null branch is reached only if the public field was set to null from outside, since
        // every constructor assigns it.
        if(mContainer != null) return mContainer.entrySet().iterator();
        return null;
    }
    @Override
    public String toString() {
        if (mContainer == null) {
            return "";
        }
        return mContainer.toString();
    }
    public void setFunction(String fun) {
        mFun = fun;
    }

    public String getSdkFunction() {
        return mFun;
    }
}
