package app.threadlocal;

/**
 * This final class is used as a convenient central location to look-up if the
 * ThreadLocalPool is enabled or disabled.
 *
 */
public final class ThreadLocalPool
{

    /**
     * The flag that is to be used everywhere for enabling / disabling
     * ThreadLocal pooling.
     *
     */
    public static final boolean enabled;

    /**
     * Indicates if ThreadLocalPool is enabled;
     * 
     * @return whether pooling is enabled
     */
    public static final boolean isEnabled()
    {
        return enabled;
    }

    static
    {
        // enabled is final and set only here, so isEnabled always returns false.
        enabled = false;
        final ThreadLocal<?>[] preallocatedThreadLocalArray = new ThreadLocal[4];

        for (int i = 0; i < preallocatedThreadLocalArray.length; i++)
        {
            preallocatedThreadLocalArray[i] = new ThreadLocal<Object>();
        }
    }
}
