package startup;

/** Start-up hook that the application initializes by reading flag. */
public class Startup {

    /**
     * Zero until something sets it, like any static int field.
     */
    public static int flag;
}
