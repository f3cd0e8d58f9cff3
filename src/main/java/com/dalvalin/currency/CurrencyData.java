/*
 * Keeps the world's persistent economy state: bank balances in cents per player, claimed shop
 * controllers, and shop offers. One instance lives in the overworld's data storage and is shared
 * by all dimensions; it is loaded and saved through a codec of three string-keyed maps.
 * Position-bound entries use key(), which joins the dimension id and the packed block position, so
 * the same coordinates in different dimensions never collide. Every method that changes a map
 * calls setDirty so the change is written on the next save.
 */
package com.dalvalin.currency;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class CurrencyData extends SavedData {
    /**
     * Missing fields decode to defaults: no controller or item (empty strings), zero stock, and a
     * price of 100 cents.
     */
    public record Offer(String ownerId, String controllerKey, String itemId, int stock, long priceCents) {
        static final Codec<Offer> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.fieldOf("owner").forGetter(Offer::ownerId),
            Codec.STRING.optionalFieldOf("controller", "").forGetter(Offer::controllerKey),
            Codec.STRING.optionalFieldOf("item", "").forGetter(Offer::itemId),
            Codec.INT.optionalFieldOf("stock", 0).forGetter(Offer::stock),
            Codec.LONG.optionalFieldOf("price", 100L).forGetter(Offer::priceCents)
        ).apply(i, Offer::new));
        public Offer(UUID owner, String controllerKey, String itemId, int stock, long priceCents) {
            this(owner.toString(), controllerKey, itemId, stock, priceCents);
        }
        /**
         * UUID.fromString throws IllegalArgumentException if ownerId is not a valid UUID string.
         */
        public UUID owner() { return UUID.fromString(ownerId); }
        /**
         * Records are immutable, so these return a changed copy that must be stored again with
         * setOffer.
         */
        Offer withStock(int amount) { return new Offer(ownerId, controllerKey, itemId, amount, priceCents); }
        Offer withPrice(long cents) { return new Offer(ownerId, controllerKey, itemId, stock, cents); }
        Offer withController(String newKey) { return new Offer(ownerId, newKey, itemId, stock, priceCents); }
    }
    public record Controller(String ownerId) {
        static final Codec<Controller> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.fieldOf("owner").forGetter(Controller::ownerId)
        ).apply(i, Controller::new));
        public UUID owner() { return UUID.fromString(ownerId); }
    }
    private static final Codec<CurrencyData> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.unboundedMap(Codec.STRING, Codec.LONG).optionalFieldOf("accounts", Map.of()).forGetter(d -> d.accounts),
            Codec.unboundedMap(Codec.STRING, Controller.CODEC).optionalFieldOf("controllers", Map.of()).forGetter(d -> d.controllers),
            Codec.unboundedMap(Codec.STRING, Offer.CODEC).optionalFieldOf("offers", Map.of()).forGetter(d -> d.offers)
    ).apply(i, (accounts, controllers, offers) -> new CurrencyData(accounts, controllers, offers)));
    private static final SavedDataType<CurrencyData> TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath("currency", "world_data"), CurrencyData::new, CODEC);

    private final Map<String, Long> accounts;
    private final Map<String, Controller> controllers;
    private final Map<String, Offer> offers;

    public CurrencyData() { this(Map.of(), Map.of(), Map.of()); }

    private CurrencyData(Map<String, Long> accounts, Map<String, Controller> controllers, Map<String, Offer> offers) {
        // Decoded or default maps may be immutable (Map.of is), so they are copied into HashMaps
        // that the methods can change.
        this.accounts = new HashMap<>(accounts);
        this.controllers = new HashMap<>(controllers);
        this.offers = new HashMap<>(offers);
    }

    public static CurrencyData get(ServerLevel level) {
        // Reads from the overworld whatever level is passed, and creates empty data on first use.
        return level.getServer().overworld().getDataStorage().computeIfAbsent(TYPE);
    }

    public static String key(ServerLevel level, BlockPos pos) {
        // For example, pos (0, 64, 0) in the overworld packs to 64 and gives
        // "minecraft:overworld|64".
        return level.dimension().identifier() + "|" + pos.asLong();
    }

    public long account(UUID player) { return accounts.getOrDefault(player.toString(), 0L); }

    public void setAccount(UUID player, long cents) {
        // Negative amounts are stored as 0, so a stored balance is never below zero.
        accounts.put(player.toString(), Math.max(0, cents));
        setDirty();
    }

    public long addAccount(UUID player, long cents) {
        // A withdrawal larger than the balance empties it: 300 + (-500) gives 0, not -200.
        long updated = Math.max(0, account(player) + cents);
        setAccount(player, updated);
        return updated;
    }

    public void claimController(ServerLevel level, BlockPos pos, UUID owner) {
        // putIfAbsent keeps the first owner; a later claim changes nothing but still marks the
        // data dirty.
        controllers.putIfAbsent(key(level, pos), new Controller(owner.toString()));
        setDirty();
    }

    public Controller controller(ServerLevel level, BlockPos pos) {
        return controllers.get(key(level, pos));
    }

    public Controller controller(String controllerKey) { return controllers.get(controllerKey); }

    public void removeController(ServerLevel level, BlockPos pos) {
        controllers.remove(key(level, pos));
        setDirty();
    }

    public void claimDisplay(ServerLevel level, BlockPos pos, UUID owner) {
        // A new display starts unlinked, with no item, no stock, and a price of 100 cents.
        offers.putIfAbsent(key(level, pos), new Offer(owner, "", "", 0, 100));
        setDirty();
    }

    public Offer offer(ServerLevel level, BlockPos pos) {
        return offers.get(key(level, pos));
    }

    public void setOffer(ServerLevel level, BlockPos pos, Offer offer) {
        offers.put(key(level, pos), offer);
        setDirty();
    }

    public Offer removeOffer(ServerLevel level, BlockPos pos) {
        // Returns null when no offer was stored at that position.
        Offer removed = offers.remove(key(level, pos));
        setDirty();
        return removed;
    }

    public long linkedOfferCount(String controllerKey) {
        // Scans every offer, so the cost grows with the number of offers in the world.
        return offers.values().stream().filter(offer -> controllerKey.equals(offer.controllerKey())).count();
    }
}
