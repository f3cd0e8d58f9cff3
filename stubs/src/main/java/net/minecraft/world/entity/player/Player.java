package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Stand-in of the host's player; what it is shown goes to standard output. */
public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final UUID uuid;
    protected Level level;
    private boolean shiftKeyDown;

    public Player(Level level, String name) {
        this.level = level;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Level level() {
        return level;
    }

    /**
     * The hand is ignored and the selected hotbar slot is always returned, where the game gives
     * the offhand item for the off hand.
     */
    public ItemStack getItemInHand(InteractionHand hand) {
        return inventory.getItem(inventory.selected);
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public void sendSystemMessage(Component message) {
        System.out.println("[chat] " + message.getString());
    }

    public void sendOverlayMessage(Component message) {
        System.out.println("[action bar] " + message.getString());
    }

    /**
     * Nothing enters the world: the stack is only printed and emptied, where the game spawns an
     * item entity.
     */
    public void drop(ItemStack stack, boolean includeThrowerName) {
        System.out.println("[dropped] " + stack.getCount() + " " + stack.getHoverName().getString());
        stack.setCount(0);
    }
}
