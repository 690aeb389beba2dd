// Stand-in for Minecraft's AbstractVillager: a merchant that holds its offers.
package net.minecraft;

public class class_3988 implements class_1915 {

    private final class_1916 offers = new class_1916();

    @Override
    public class_1916 method_8264() {
        return offers;
    }
}
