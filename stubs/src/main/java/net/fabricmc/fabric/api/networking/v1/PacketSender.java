// Stand-in of Fabric API's PacketSender for running the mod here.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
