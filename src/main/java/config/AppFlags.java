package config;

/**
 * Feature switches for the device list.
 */
public class AppFlags {
    public static boolean hideAddDevice;
}
