package zendator.util;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.Locale;

/**
 * The app's display language.
 */
public class LanguageUtil {

    /**
     * The language chosen in the settings (stored under "locality"), else AppConfig.locale.
     */
    public static String language = StringUtils.isEmpty(SPStaticUtils.getString("locality"))
            ? AppConfig.locale : SPStaticUtils.getString("locality");

    public static boolean isEnglish() {
        return "en".equals(language);
    }

    /**
     * True when the locale in use (the stored choice, else AppConfig.locale) is not a Chinese one.
     */
    public static boolean isEnglishLocale() {
        return "en-US".equals(Tools.getLocaleCode());
    }

    /**
     * Applies the chosen language and starts the app again from the given activity class.
     */
    public static void restartActivity(Activity activity, String locality, Class<?> cls) {
        language = locality;
        Resources resources = activity.getApplicationContext().getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(Locale.forLanguageTag(locality));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        Intent intent = new Intent(activity, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
