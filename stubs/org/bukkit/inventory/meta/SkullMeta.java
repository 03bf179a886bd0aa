// Stand-in for the Bukkit API: the meta of a head.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {

    /** Nothing reads the owner (it only gives the head its skin), so it is not kept. */
    public void setOwner(String owner) {
    }
}
