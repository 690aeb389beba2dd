// Stand-in for Minecraft's MerchantOffer: costs, result, uses and the values a trade keeps.
package net.minecraft;

public class class_1914 {

    private class_1799 field_9146;
    private class_1799 field_9147;
    private class_1799 field_9148;
    int uses;
    private final int maxUses;
    private final int xp;
    private final float priceMultiplier;
    private int demand;

    public class_1914(class_1799 baseCostA, class_1799 costB, class_1799 result, int uses, int maxUses, int xp, float priceMultiplier) {
        this.field_9146 = baseCostA;
        this.field_9147 = costB;
        this.field_9148 = result;
        this.uses = uses;
        this.maxUses = maxUses;
        this.xp = xp;
        this.priceMultiplier = priceMultiplier;
    }

    /**
     * Returns the stored cost as is, while Minecraft's getCostA adjusts its count for demand,
     * price multiplier and special price.
     */
    public class_1799 method_8246() {
        return field_9146;
    }

    public class_1799 method_8247() {
        return field_9147;
    }

    public class_1799 method_8250() {
        return field_9148;
    }

    public int method_8249() {
        return uses;
    }

    public int method_8248() {
        return maxUses;
    }

    public int method_19279() {
        return xp;
    }

    public float method_19278() {
        return priceMultiplier;
    }

    public int method_19277() {
        return demand;
    }

    public void method_19273(int demand) {
        this.demand = demand;
    }
}
