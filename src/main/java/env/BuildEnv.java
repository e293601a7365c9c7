package env;

/**
 * Which H5 host AppConfig.buildUrl uses: a custom one, the dev or pre-release host, or the
 * release host.
 */
public class BuildEnv {
    public static boolean useCustomH5Url;
    public static String customH5Url;
    public static boolean isDev;
    public static boolean isPre;
}
