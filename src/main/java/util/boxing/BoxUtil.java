/*
 * Static helpers that turn boolean, int and long primitives into their wrapper objects.
 */
package util.boxing;

public final class BoxUtil {

    public static final Boolean boxBoolean( boolean boolVal) {
        return boolVal;
    }


    public static final Integer boxInt( int iVal ) { return new Integer(iVal); }


    public static final Long boxLong( long lVal ){ return new Long(lVal); }


}
