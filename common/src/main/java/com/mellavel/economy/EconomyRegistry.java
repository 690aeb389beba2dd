/*
 * Holds the economy settings as one static record that callers replace whole; it starts at emerald
 * rate 10, minimum price 5 and tax rate 0.18.
 */
package com.mellavel.economy;

public final class EconomyRegistry {

    public record Settings(double emeraldRate, long minPrice, double treasuryTaxRate) {
    }

    private static Settings settings = new Settings(10.0d, 5L, 0.18d);

    private EconomyRegistry() {
    }

    public static Settings getSettings() {
        return settings;
    }

    public static void setSettings(Settings newSettings) {
        settings = newSettings;
    }
}
