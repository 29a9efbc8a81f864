/*
 * Keeps a process-wide locator that picks one notch configuration by device manufacturer and
 * caches it. getInstance creates the locator on first use. getConfig and getStrategy return the
 * cached strategy, or build it from Build.MANUFACTURER the first time either is called.
 */
package app.notch;

import android.os.Build;
import android.text.TextUtils;

import app.notch.vendor.DefaultNotchConfig;
import app.notch.vendor.HuaweiNotchConfig;
import app.notch.vendor.OppoNotchConfig;
import app.notch.vendor.SmartisanNotchConfig;
import app.notch.vendor.VivoNotchConfig;
import app.notch.vendor.XiaomiNotchConfig;

public final class ServiceLocator {

    public static ServiceLocator instance;
    public OrientationConfigImpl strategy;

    public final OrientationConfig getConfig() {
        return getStrategy();
    }

    public static ServiceLocator getInstance() {
        if (instance == null) {
            synchronized (ServiceLocator.class) {
                instance = new ServiceLocator();
            }
        }
        return instance;
    }

    public final OrientationConfig getStrategy() {
        String lowerCaseModel;

        OrientationConfigImpl config = strategy;
        // Once set, the strategy is never replaced, so the manufacturer comparison runs only on
        // the first call for each locator.
        if (config != null) {
            return config;
        }

        // Lower-casing makes the match ignore case, so "HUAWEI" and "Huawei" both select
        // HuaweiNotchConfig. A manufacturer not listed here gets DefaultNotchConfig.
        lowerCaseModel = Build.MANUFACTURER.toLowerCase();
        if (TextUtils.equals(lowerCaseModel, "huawei")) {
            this.strategy = new HuaweiNotchConfig();
        } else if (TextUtils.equals(lowerCaseModel, "xiaomi")) {
            this.strategy = new XiaomiNotchConfig();
        } else if (TextUtils.equals(lowerCaseModel, "oppo")) {
            this.strategy = new OppoNotchConfig();
        } else if (TextUtils.equals(lowerCaseModel, "vivo")) {
            this.strategy = new VivoNotchConfig();
        } else if (TextUtils.equals(lowerCaseModel, "smartisan")) {
            this.strategy = new SmartisanNotchConfig();
        } else {
            this.strategy = new DefaultNotchConfig();
        }

        return this.strategy;
    }
}
