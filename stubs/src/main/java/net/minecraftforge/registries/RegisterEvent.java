// Stand-in for Forge's RegisterEvent: posted once to the mod bus when the registries are filled.
package net.minecraftforge.registries;

public class RegisterEvent {
}
