// Stand-in for Forge's extension point marker.
package net.minecraftforge.fml;

public interface IExtensionPoint<T extends Record> {
}
