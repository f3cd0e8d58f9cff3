package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/** Stand-in of the host's container menu: its data slots are synced to the client's copy. */
public abstract class AbstractContainerMenu {
    public final int containerId;
    /** The client's copy of this server menu, which broadcastChanges sends to. */
    public @Nullable AbstractContainerMenu remote;
    private final MenuType<?> menuType;
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private final List<Integer> sent = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected DataSlot addDataSlot(DataSlot slot) {
        dataSlots.add(slot);
        sent.add(null);
        return slot;
    }

    /** Sends each data slot whose value changed since the last send. */
    public void broadcastChanges() {
        for (int i = 0; i < dataSlots.size(); i++) {
            int value = dataSlots.get(i).get();
            if (Objects.equals(sent.get(i), value)) continue;
            sent.set(i, value);
            if (remote != null) remote.dataSlots.get(i).set(value);
        }
    }

    public boolean clickMenuButton(Player player, int buttonId) {
        return false;
    }

    public abstract ItemStack quickMoveStack(Player player, int slot);

    public abstract boolean stillValid(Player player);

    /** Holds while the block stands at the access's position; NULL always holds. */
    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access == ContainerLevelAccess.NULL || access.level().getBlockState(access.pos()) instanceof BlockState state && state.getBlock() == block;
    }
}
