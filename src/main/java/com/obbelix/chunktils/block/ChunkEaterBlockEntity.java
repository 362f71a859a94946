/*
 * Runs a block-entity quarry that clears whole chunk columns around itself from the top of the
 * world down, storing each mined block's estimated items in containers kept inside a small
 * protected box around the machine. refreshStats scans the area to count what will be mined,
 * stored, voided by filters or skipped, and those counts decide whether start or
 * tryAutoResumeIfReady may switch the mode to RUNNING. serverTick then calls mineNextBlock a
 * tier-set number of times per tick; each call walks a shared cursor x first, then z, then one
 * layer down, and either mines one position, parks the run in STORAGE_MISSING, or reports the area
 * finished. Before a run, liquids in the ring just outside the area can be sealed with block items
 * taken from the same storage. The settings, cursor, filters, log lines and last stats are all
 * written to saved data and to the update tag, and sync pushes changes to clients.
 */
package com.obbelix.chunktils.block;

import com.obbelix.chunktils.ChunktilsConfig;
import com.obbelix.chunktils.registry.ModBlocks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1263;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3468;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_6862;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

public class ChunkEaterBlockEntity extends class_2586 {
    /**
     * Half-width of the protected box: it spans the machine's x and z plus or minus 4, so 9 by 9
     * blocks. Positions inside it are never mined, and it is the only place searched for storage.
     */
    private static final int SAFE_RADIUS_XZ = 4;
    /**
     * Height of the protected box, counted from the machine's own y upward, so y through y+5
     * inclusive.
     */
    private static final int SAFE_HEIGHT = 6;

    /**
     * Whether serverTick draws particle outlines of the protected box and of the mining area.
     */
    private boolean showOutline;
    /**
     * Whether liquids around the area are sealed before a run; saved under the key sealWater and
     * forced off when the config disallows sealing.
     */
    private boolean sealLiquids = true;
    /**
     * false means filters name items to void; true means filters name the only items kept, and
     * everything else is voided.
     */
    private boolean whitelistMode = false;
    /**
     * -1 means no choice yet; selectedChunkRadius() replaces it with the tier's maximum on first
     * read.
     */
    private int selectedChunkRadius = -1;
    /**
     * Holds normalised entries of the form kind:namespace:path, with kind drop, block or tag, as
     * produced by normaliseFilter.
     */
    private final Set<String> filterIds = new HashSet<>();
    /**
     * serverTick mines only in RUNNING and retries resumption only in STORAGE_MISSING.
     */
    private Mode mode = Mode.IDLE;

    /**
     * Next position mineNextBlock will look at. It starts at the minimum x and z corner of the top
     * layer and only moves through advanceCursor or retryAt.
     */
    private int cursorX;
    private int cursorY;
    private int cursorZ;
    /**
     * false means the cursor is stale and initialiseCursor must reset it before mining; stop and a
     * change of area both clear it.
     */
    private boolean cursorInitialised;
    /**
     * Set when a run is parked for missing storage or seal blocks, so the periodic check may
     * restart it without a player.
     */
    private boolean autoResumeAfterStorage;
    /**
     * Set only when start is given a player; mined-block statistics are credited to this player
     * while they are online.
     */
    private UUID lastStartedBy;

    // Visible status/progress data.
    public String logLine1 = "Ready";
    public String logLine2 = "";
    public String logLine3 = "";
    public String logLine4 = "";
    /**
     * Recomputed by refreshStats, like the counts below: positions that will be mined, liquids
     * included.
     */
    public int blocksToMine;
    /**
     * Mined positions whose every non-empty item is voided by the filters.
     */
    public int filteredBlocks;
    /**
     * Air, positions in the protected box, and unmineable blocks.
     */
    public int skippedBlocks;
    /**
     * Number of containers found inside the protected box.
     */
    public int storageFound;
    /**
     * Slots needed divided by 27 and rounded up; for example 28 slots gives 2.
     */
    public int chestsNeeded;
    /**
     * Liquid positions in the one-block ring around the area, over the full height.
     */
    public int liquidBlocksFound;
    /**
     * Equals liquidBlocksFound while sealing is on, otherwise 0.
     */
    public int sealBlocksNeeded;
    /**
     * Total count of items in storage that have a block form and so could be placed as seals.
     */
    public int sealBlocksAvailable;
    /**
     * Positions mined in this run, liquids included; reset by stop and by changing the area.
     */
    public int blocksMined;
    /**
     * blocksMined plus the blocks still to mine at the last refresh, never below 1.
     */
    public int totalProgressTarget;
    /**
     * Estimated item count that would be stored, compared against free space when starting.
     */
    private int estimatedItemsToStore;
    /**
     * Slots those items would fill, counted per item type.
     */
    private int estimatedSlotsToStore;

    /**
     * Ticks until the next outline; it starts at 0, so the first tick with the outline on draws
     * it.
     */
    private int outlineCooldown;
    /**
     * Ticks until the next stats refresh or auto-resume check; 0 after loading, so the first
     * server tick does one.
     */
    private int statsCooldown;
    /**
     * Copies of the storage slots that the current dry run has filled, so each stack is tried
     * beside the ones before it.
     */
    private final Map<class_1263, class_1799[]> dryRunSlots = new HashMap<>();

    public ChunkEaterBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.CHUNK_EATER_BLOCK_ENTITY, pos, state);
    }


    /**
     * Reads the tier from the block this entity sits on; if that block is not a ChunkEaterBlock,
     * MK1 is used.
     */
    public ChunkEaterTier getTier() {
        if (this.method_11010().method_26204() instanceof ChunkEaterBlock block) {
            return block.tier();
        }
        return ChunkEaterTier.MK1;
    }

    /**
     * Also writes the clamp back: a value of -1, or one above the tier's maximum, becomes that
     * maximum. The config limit applies only to the returned value, so with a tier radius of 2 and
     * a config limit of 1 the field holds 2 and the method returns 1.
     */
    public int selectedChunkRadius() {
        int max = getTier().chunkRadius();
        if (selectedChunkRadius < 0 || selectedChunkRadius > max) {
            selectedChunkRadius = max;
        }
        return Math.min(selectedChunkRadius, ChunktilsConfig.maxChunkRadius);
    }

    /**
     * Width in chunks; radius 1 gives 3, so the label reads 3x3.
     */
    public int selectedChunkWidth() {
        return selectedChunkRadius() * 2 + 1;
    }

    public String selectedAreaLabel() {
        int width = selectedChunkWidth();
        return width + "x" + width;
    }

    /**
     * Cycles 1, 2, 0 when the limit is at least 2, and 1, 0 when it is 1. With limit 2: 0 goes to
     * 1, 1 to 2, and 2 to 0. With limit 1, a value of 1 falls through to the final branch and
     * becomes 0.
     */
    public void cycleSelectedArea() {
        int max = Math.min(getTier().chunkRadius(), ChunktilsConfig.maxChunkRadius);
        if (max <= 0) {
            selectedChunkRadius = 0;
            pushLog("Area fixed: 1x1");
        } else if (selectedChunkRadius <= 0 || selectedChunkRadius > max) {
            selectedChunkRadius = 1;
            pushLog("Area set to: " + selectedAreaLabel());
        } else if (selectedChunkRadius == 1 && max >= 2) {
            selectedChunkRadius = 2;
            pushLog("Area set to: " + selectedAreaLabel());
        } else {
            selectedChunkRadius = 0;
            pushLog("Area set to: 1x1");
        }

        // The old cursor belongs to the previous bounds, so it is dropped and progress starts
        // over.
        cursorInitialised = false;
        blocksMined = 0;
        refreshStats();
        sync();
    }

    public boolean showOutline() {
        return showOutline;
    }

    public boolean sealLiquids() {
        return sealLiquids;
    }

    public boolean whitelistMode() {
        return whitelistMode;
    }

    /**
     * Entries come from a HashSet, so their order in this text is not fixed.
     */
    public String filterSummary() {
        return filterIds.isEmpty() ? "None" : String.join(", ", filterIds);
    }

    public String latestLog() {
        return logLine1 == null || logLine1.isBlank() ? "Ready" : logLine1;
    }

    public String modeName() {
        return mode.name();
    }

    /**
     * Clamped because blocksMined can exceed the target, as when liquid flows back into mined
     * layers. For example, 50 mined of 200 gives 25.
     */
    public int progressPercent() {
        return totalProgressTarget <= 0 ? 0 : class_3532.method_15340((blocksMined * 100) / totalProgressTarget, 0, 100);
    }

    public void toggleOutline() {
        this.showOutline = !this.showOutline;
        sync();
    }

    public void toggleSealLiquids() {
        // When the config forbids sealing, the toggle always ends up off, whatever the previous
        // value was.
        if (!ChunktilsConfig.liquidSealingAllowed) {
            sealLiquids = false;
            pushLog("Liquid sealing is disabled by config");
        } else {
            sealLiquids = !sealLiquids;
            pushLog("Liquid sealing " + (sealLiquids ? "enabled" : "disabled"));
        }
        // sealBlocksNeeded depends on sealLiquids, so the stats are recomputed.
        refreshStats();
        sync();
    }

    public void toggleFilterMode() {
        whitelistMode = !whitelistMode;
        pushLog("Filter mode: " + (whitelistMode ? "store only matching" : "void matching"));
        refreshStats();
        sync();
    }

    public void clearFilters() {
        filterIds.clear();
        pushLog("Filters cleared");
        refreshStats();
        sync();
    }

    public void addFilter(String id) {
        // Invalid or unregistered ids come back null and are ignored without a log line.
        id = normaliseFilter(id);
        if (id != null) {
            filterIds.add(id);
            pushLog("Added filter: " + id);
            refreshStats();
            sync();
        }
    }

    public void removeFilter(String id) {
        id = normaliseFilter(id);
        if (id != null) {
            filterIds.remove(id);
            pushLog("Removed filter: " + id);
            refreshStats();
            sync();
        }
    }

    /**
     * Turns user text into kind:id. For example, '#logs' becomes 'tag:logs', the tag prefix is
     * split off, 'logs' gets the minecraft namespace, and the result is 'tag:minecraft:logs'.
     * 'item:Diamond' is lowercased, kind item becomes drop, and the result is
     * 'drop:minecraft:diamond' if that id is registered. Returns null for null, blank or malformed
     * text and for unregistered drop or block ids; tag ids are not checked against any registry.
     */
    @Nullable
    private String normaliseFilter(String id) {
        if (id == null) {
            return null;
        }

        id = id.trim().toLowerCase();
        if (id.isEmpty()) {
            return null;
        }

        if (id.startsWith("#")) {
            id = "tag:" + id.substring(1);
        }

        String kind = "drop";
        String value = id;
        int split = id.indexOf(':');
        // split > 0 ignores a leading colon. An unknown prefix such as 'mymod' in 'mymod:ore'
        // keeps the whole text as the drop id.
        if (split > 0) {
            String prefix = id.substring(0, split);
            if (prefix.equals("drop") || prefix.equals("item") || prefix.equals("block") || prefix.equals("tag")) {
                kind = prefix.equals("item") ? "drop" : prefix;
                value = id.substring(split + 1);
            }
        }

        // Only a value without any colon gets the default namespace.
        if (!value.contains(":")) {
            value = "minecraft:" + value;
        }

        try {
            class_2960 valueId = class_2960.method_60654(value);

            // Drop and block ids must exist in the registry checked for that kind.
            if (kind.equals("drop") && !class_7923.field_41178.method_10250(valueId)) {
                return null;
            }

            if (kind.equals("block") && !class_7923.field_41175.method_10250(valueId)) {
                return null;
            }

            return kind + ":" + valueId;
        } catch (Exception ignored) {
            // A malformed id makes the parse call throw, and that is treated as no filter.
            return null;
        }
    }

    public void start() {
        start(null);
    }

    /**
     * Checks run in a fixed order: recount, nothing to mine, storage, seal block count, then the
     * actual sealing. Every failed check except the first parks the run in STORAGE_MISSING so
     * serverTick can retry it later. Sealing comes last because it takes items out of storage and
     * places blocks; if it fails part way, the blocks already placed stay.
     */
    public void start(@Nullable class_3222 player) {
        // A start without a player keeps the earlier starter for statistics.
        if (player != null) {
            lastStartedBy = player.method_5667();
        }

        refreshStats();

        if (blocksToMine <= 0) {
            mode = Mode.DONE;
            pushLog("Nothing to mine");
            sync();
            return;
        }

        // hasEnoughStorage compares a raw item count with free space, so it is only a rough check;
        // the exact per-block check happens during mining.
        if (ChunktilsConfig.requireEnoughStorageToStart && !hasEnoughStorage()) {
            waitForStorage("Waiting: add storage");
            return;
        }

        if (sealLiquids && ChunktilsConfig.liquidSealingAllowed && !hasEnoughSealBlocks()) {
            waitForStorage("Waiting: add seal blocks");
            return;
        }

        if (sealLiquids && ChunktilsConfig.liquidSealingAllowed && !sealBorderLiquids()) {
            // Some seals may have been placed before the failure, so the counts are refreshed
            // before waiting.
            refreshStats();
            waitForStorage("Waiting: cannot seal liquids");
            return;
        }

        // A paused or waiting run carries on from its cursor; a finished one starts at the top.
        if (!cursorInitialised || mode == Mode.DONE) {
            initialiseCursor();
        }
        autoResumeAfterStorage = false;
        mode = Mode.RUNNING;
        pushLog("Started mining");
        sync();
    }

    /**
     * Only a running machine can pause; in any other mode this does nothing.
     */
    public void pause() {
        if (mode == Mode.RUNNING) {
            mode = Mode.PAUSED;
            pushLog("Paused");
            sync();
        }
    }

    /**
     * Stats such as blocksToMine stay as they were until the next refresh.
     */
    public void stop() {
        mode = Mode.IDLE;
        cursorInitialised = false;
        autoResumeAfterStorage = false;
        blocksMined = 0;
        pushLog("Stopped and reset progress");
        sync();
    }

    private boolean hasEnoughStorage() {
        // At least 1 item is required, so with no storage at all the run waits even when nothing
        // would be stored. Example: 0 estimated items and no containers gives 0 >= 1, which is
        // false.
        int requiredItems = Math.max(1, estimatedItemsToStore);
        int capacity = availableItemSpaceTotal(true);
        return capacity >= requiredItems;
    }

    private boolean hasEnoughSealBlocks() {
        // With sealing off, or forbidden by config, no seal blocks are needed.
        return !sealLiquids || !ChunktilsConfig.liquidSealingAllowed || sealBlocksAvailable >= sealBlocksNeeded;
    }

    /**
     * Used for every kind of wait, including missing seal blocks, not only for storage.
     */
    private void waitForStorage(String message) {
        mode = Mode.STORAGE_MISSING;
        autoResumeAfterStorage = true;
        pushLog(message);
        sync();
    }

    /**
     * serverTick calls this once per stats period while in STORAGE_MISSING. A run that never
     * started must pass the full storage estimate when the config requires it. A run already under
     * way only needs some free space, because mining checks each block as it goes. Sealing is
     * retried on every call, and each attempt may take items from storage.
     */
    private void tryAutoResumeIfReady() {
        if (!ChunktilsConfig.autoResumeWhenStorageFixed || !autoResumeAfterStorage || mode != Mode.STORAGE_MISSING) {
            return;
        }

        refreshStats();

        if (!cursorInitialised && ChunktilsConfig.requireEnoughStorageToStart && !hasEnoughStorage()) {
            return;
        }

        // For example, a run parked at 'storage full' resumes as soon as any slot has room for
        // anything.
        if (cursorInitialised && availableItemSpaceTotal(true) <= 0) {
            return;
        }

        if (sealLiquids && ChunktilsConfig.liquidSealingAllowed) {
            if (!hasEnoughSealBlocks()) {
                return;
            }

            if (!sealBorderLiquids()) {
                return;
            }
        }

        if (!cursorInitialised) {
            initialiseCursor();
        }

        autoResumeAfterStorage = false;
        mode = Mode.RUNNING;
        pushLog("Auto-resumed: ready again");
        sync();
    }

    /**
     * Keeps the four most recent messages; the oldest falls off, and a blank message changes
     * nothing.
     */
    private void pushLog(String message) {
        if (message == null || message.isBlank()) {
            return;
        }

        logLine4 = logLine3;
        logLine3 = logLine2;
        logLine2 = logLine1;
        logLine1 = message;
    }

    /**
     * Runs only on the server. Walks every position of the area, bottom to top in each column, and
     * sorts each into skipped or mined. Solid blocks also add their estimated items, plus any
     * container contents, to the storage estimate, split into stored or voided by the filters. A
     * 48 by 48 area in a world 384 blocks tall means 884,736 positions, and serverTick calls this
     * once per stats period outside RUNNING.
     */
    public void refreshStats() {
        if (!(this.field_11863 instanceof class_3218 serverLevel)) {
            return;
        }

        int mine = 0;
        int filtered = 0;
        int skipped = 0;
        int liquidBorder = 0;
        int itemsToStore = 0;
        Map<class_1792, Integer> storedDropCounts = new HashMap<>();

        // Storage and seal counts are read first because hasEnoughStorage and hasEnoughSealBlocks
        // rely on them right after this call.
        scanStorage();
        scanSealBlocks();

        ChunkBounds b = miningBounds();
        for (int x = b.minX; x <= b.maxX; x++) {
            for (int z = b.minZ; z <= b.maxZ; z++) {
                for (int y = serverLevel.method_31607(); y < serverLevel.method_31600(); y++) {
                    class_2338 pos = new class_2338(x, y, z);
                    class_2680 state = serverLevel.method_8320(pos);

                    boolean liquid = isLiquid(serverLevel, pos);
                    // Air is skipped only when no liquid is there; the protected box is skipped
                    // whatever it holds.
                    if (isInSafeArea(pos) || (state.method_26215() && !liquid)) {
                        skipped++;
                    } else if (isUnmineableByChunkEater(state)) {
                        skipped++;
                    } else if (liquid && !isWaterlogged(state)) {
                        // Pure liquid is removed, not stored, so it adds to the mined count but
                        // nothing to the storage estimate.
                        mine++;
                    } else {
                        // Solid blocks, waterlogged ones included, count one item each from
                        // estimatedDrops, plus everything inside them if they are containers.
                        mine++;
                        List<class_1799> drops = estimatedDrops(state);
                        addContainerContentsForEstimate(serverLevel, pos, drops);

                        boolean anyStoredDrop = false;
                        boolean anyFilteredDrop = false;
                        for (class_1799 drop : drops) {
                            if (isFilteredDrop(state, drop)) {
                                anyFilteredDrop = true;
                            } else if (!drop.method_7960()) {
                                anyStoredDrop = true;
                                itemsToStore += drop.method_7947();
                                storedDropCounts.merge(drop.method_7909(), drop.method_7947(), Integer::sum);
                            }
                        }
                        // A block counts as filtered only when all its non-empty items are voided;
                        // a container with one kept item among voided ones is not counted.
                        if (anyFilteredDrop && !anyStoredDrop) {
                            filtered++;
                        }
                    }
                }
            }
        }

        // The ring one block outside the area, over the full height, is where liquids would flow
        // in from.
        for (class_2338 borderPos : outerBoundaryPositions(b, serverLevel)) {
            if (isLiquid(serverLevel, borderPos)) {
                liquidBorder++;
            }
        }

        blocksToMine = mine;
        filteredBlocks = filtered;
        skippedBlocks = skipped;
        liquidBlocksFound = liquidBorder;
        sealBlocksNeeded = sealLiquids ? liquidBorder : 0;
        estimatedItemsToStore = itemsToStore;
        estimatedSlotsToStore = estimateRequiredSlots(storedDropCounts);
        chestsNeeded = (int) Math.ceil(estimatedSlotsToStore / 27.0D);
        // Blocks already mined count towards the target, so a refresh part way through keeps the
        // progress. The target is at least 1, so progressPercent never divides by zero.
        totalProgressTarget = Math.max(1, blocksMined + mine);
        // The screen reads the client's copy, so the new numbers are sent at once.
        sync();
    }

    /**
     * Counts containers in the protected box; nothing outside it is used.
     */
    private void scanStorage() {
        if (this.field_11863 == null) {
            return;
        }

        storageFound = orderedStoragePositions().size();
    }

    private void scanSealBlocks() {
        sealBlocksAvailable = countAvailableSealBlocks();
    }

    /**
     * Lists every container position in the protected box: lowest layer first, then by x, then by
     * z. All the storage methods walk this order, so items fill the bottom containers first and
     * seal blocks are taken from them first. The list is rebuilt on every call.
     */
    private List<class_2338> orderedStoragePositions() {
        List<class_2338> positions = new ArrayList<>();
        if (this.field_11863 == null) {
            return positions;
        }

        for (class_2338 pos : safeAreaPositions()) {
            if (this.field_11863.method_8321(pos) instanceof class_1263) {
                positions.add(pos.method_10062());
            }
        }

        positions.sort(Comparator
                .comparingInt(class_2338::method_10264)
                .thenComparingInt(class_2338::method_10263)
                .thenComparingInt(class_2338::method_10260));
        return positions;
    }

    /**
     * Adds up, per item type, the slots its total count fills. Example: 130 of an item that stacks
     * to 64 needs ceil(130/64) = 3 slots, and 20 of one that stacks to 16 needs 2, so 5 in all. A
     * stack size below 1 is treated as 1, so the division never uses zero.
     */
    private int estimateRequiredSlots(Map<class_1792, Integer> storedDropCounts) {
        int slots = 0;
        for (Map.Entry<class_1792, Integer> entry : storedDropCounts.entrySet()) {
            int maxStack = Math.max(1, entry.getKey().method_7854().method_7914());
            slots += (int) Math.ceil(entry.getValue() / (double) maxStack);
        }
        return slots;
    }

    /**
     * Any item with a block form counts, so block items mined earlier and stored here are also
     * counted as sealing material.
     */
    private int countAvailableSealBlocks() {
        if (this.field_11863 == null) {
            return 0;
        }

        int count = 0;
        for (class_2338 pos : orderedStoragePositions()) {
            if (this.field_11863.method_8321(pos) instanceof class_1263 container) {
                for (int i = 0; i < container.method_5439(); i++) {
                    class_1799 stack = container.method_5438(i);
                    if (isGoodSealItem(stack)) {
                        count += stack.method_7947();
                    }
                }
            }
        }
        return count;
    }

    /**
     * On each server tick this draws the outline every 10 ticks. Every statRefreshTicks it either
     * tries to auto-resume (in STORAGE_MISSING) or refreshes the stats (in IDLE, PAUSED or DONE).
     * While RUNNING no full refresh happens, so blocksToMine and the target keep their values from
     * the start.
     */
    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, ChunkEaterBlockEntity eater) {
        if (!(level instanceof class_3218 serverLevel)) {
            return;
        }

        if (eater.showOutline && --eater.outlineCooldown <= 0) {
            eater.outlineCooldown = 10;
            eater.spawnOutline(serverLevel);
        }

        if (--eater.statsCooldown <= 0) {
            eater.statsCooldown = ChunktilsConfig.statRefreshTicks;
            if (eater.mode == Mode.STORAGE_MISSING) {
                eater.tryAutoResumeIfReady();
            } else if (eater.mode != Mode.RUNNING) {
                eater.refreshStats();
                eater.sync();
            }
        }

        if (eater.mode != Mode.RUNNING) {
            return;
        }

        // Makes up to blocksPerTick calls; the loop also stops when a call switches the mode away
        // from RUNNING, as waitForStorage does.
        int work = eater.getTier().blocksPerTick();
        for (int i = 0; i < work && eater.mode == Mode.RUNNING; i++) {
            // false means the cursor has fallen below the world's bottom, so the area is done.
            if (!eater.mineNextBlock(serverLevel)) {
                eater.mode = Mode.DONE;
                eater.pushLog("Finished mining");
                eater.sync();
                return;
            }
        }
        // Records that the entity changed, so the moved cursor and counts are saved.
        eater.method_5431();

        // Keep the client progress display reasonably fresh without syncing every operation.
        if (eater.blocksMined % 128 == 0) {
            // The check runs only at the end of the tick, so it matches only when the count lands
            // exactly on a multiple. With 5 blocks per tick from zero, the first match is at 640,
            // not 128.
            eater.sync();
        }
    }

    /**
     * Mines at most one position per call. The cursor moves past each target before the target is
     * examined, so one call can walk over many skipped positions. Returns true after mining one
     * position or after parking the run for storage, and false only once the cursor has gone below
     * the world's bottom layer.
     */
    private boolean mineNextBlock(class_3218 serverLevel) {
        if (!cursorInitialised) {
            initialiseCursor();
        }

        ChunkBounds bounds = miningBounds();
        // cursorY drops by one only after a whole x-z layer, so this loop ends after the bottom
        // layer.
        while (cursorY >= serverLevel.method_31607()) {
            class_2338 target = new class_2338(cursorX, cursorY, cursorZ);
            // Because the cursor moves first, a continue below never sees the same position twice.
            advanceCursor(bounds, serverLevel);

            class_2680 targetState = serverLevel.method_8320(target);
            if (isInSafeArea(target) || (targetState.method_26215() && !isLiquid(serverLevel, target))) {
                continue;
            }

            if (isUnmineableByChunkEater(targetState)) {
                continue;
            }


            // Waterlogged blocks are checked before plain liquids because their fluid is water
            // too; otherwise the liquid branch would clear them without storing their items.
            if (isWaterlogged(targetState)) {
                List<class_1799> drops = estimatedDrops(targetState);
                addContainerContentsForMining(serverLevel, target, drops);

                List<class_1799> dropsToStore = new ArrayList<>();
                for (class_1799 drop : drops) {
                    if (!drop.method_7960() && !isFilteredDrop(targetState, drop)) {
                        dropsToStore.add(drop.method_7972());
                    }
                }

                // All stacks are tried in a dry run first, so a block whose items would only
                // partly fit is not stored half-way.
                if (!canInsertAllIntoSafeStorage(dropsToStore)) {
                    retryAt(target);
                    waitForStorage("Waiting: storage full");
                    return true;
                }

                for (class_1799 drop : dropsToStore) {
                    if (!insertIntoSafeStorage(drop.method_7972())) {
                        waitForStorage("Waiting: storage full");
                        return true;
                    }
                }

                // The container's items were already stored above, so its slots are emptied before
                // the block is broken.
                clearContainerBeforeBreaking(serverLevel, target);
                serverLevel.method_22352(target, false);
                // The break can leave the block's water in place, so the position is then also set
                // to the default state of class_2246.field_10124.
                serverLevel.method_8652(target, class_2246.field_10124.method_9564(), 3);
                awardMinedStat(serverLevel, targetState.method_26204());
                blocksMined++;
                return true;
            }

            // Plain liquid is replaced directly; nothing is stored and no statistic is awarded.
            if (isLiquid(serverLevel, target)) {
                serverLevel.method_8652(target, class_2246.field_10124.method_9564(), 3);
                blocksMined++;
                return true;
            }

            List<class_1799> drops = estimatedDrops(targetState);
            addContainerContentsForMining(serverLevel, target, drops);

            List<class_1799> dropsToStore = new ArrayList<>();
            for (class_1799 drop : drops) {
                if (!drop.method_7960() && !isFilteredDrop(targetState, drop)) {
                    dropsToStore.add(drop.method_7972());
                }
            }

            if (!canInsertAllIntoSafeStorage(dropsToStore)) {
                retryAt(target);
                waitForStorage("Waiting: storage full");
                return true;
            }

            for (class_1799 drop : dropsToStore) {
                if (!insertIntoSafeStorage(drop.method_7972())) {
                    waitForStorage("Waiting: storage full");
                    return true;
                }
            }

            clearContainerBeforeBreaking(serverLevel, target);
            serverLevel.method_22352(target, false);
            awardMinedStat(serverLevel, targetState.method_26204());
            blocksMined++;
            return true;
        }
        // Reached only when the cursor is below the bottom, and the caller then marks the run
        // done.
        return false;
    }

    /**
     * The credit needs the starter to be online on this server; an offline starter gets nothing.
     */
    private void awardMinedStat(class_3218 serverLevel, class_2248 block) {
        if (lastStartedBy == null || block == class_2246.field_10124) {
            return;
        }

        class_3222 player = serverLevel.method_8503().method_3760().method_14602(lastStartedBy);
        if (player == null) {
            return;
        }

        player.method_7259(class_3468.field_15427.method_14956(block));
    }

    /**
     * Sets the minimum x and z corner of the highest layer below the level's top limit.
     */
    private void initialiseCursor() {
        ChunkBounds b = miningBounds();
        this.cursorX = b.minX;
        this.cursorZ = b.minZ;
        this.cursorY = this.field_11863 == null ? 319 : this.field_11863.method_31600() - 1;
        this.cursorInitialised = true;
    }

    /**
     * The cursor has already moved past a block that did not fit, so it is pointed back there and
     * the block is mined once storage has room again.
     */
    private void retryAt(class_2338 target) {
        cursorX = target.method_10263();
        cursorY = target.method_10264();
        cursorZ = target.method_10260();
    }

    /**
     * Steps x first, then z, then down one layer. Example with bounds 16..63: from x=63, z=63,
     * y=100 the cursor goes to x=16, z=16, y=99. y is not checked here; mineNextBlock stops once
     * it passes the bottom.
     */
    private void advanceCursor(ChunkBounds b, class_3218 serverLevel) {
        cursorX++;
        if (cursorX > b.maxX) {
            cursorX = b.minX;
            cursorZ++;
            if (cursorZ > b.maxZ) {
                cursorZ = b.minZ;
                cursorY--;
            }
        }
    }

    /**
     * Fills each liquid position in the ring around the area with one block item from storage.
     * Returns true when there is no server level or when all liquids were covered. Returns false
     * at the first position that cannot be filled; seals placed before that stay in the world, and
     * their items are gone from storage.
     */
    private boolean sealBorderLiquids() {
        if (!(this.field_11863 instanceof class_3218 serverLevel)) {
            return true;
        }

        ChunkBounds b = miningBounds();
        for (class_2338 p : outerBoundaryPositions(b, serverLevel)) {
            if (isLiquid(serverLevel, p)) {
                if (!placeSealBlock(serverLevel, p)) {
                    return false;
                }
            }
        }
        refreshStats();
        pushLog("Sealed outer liquids");
        return true;
    }

    /**
     * The item is taken first and its block placed afterwards, one item per position.
     */
    private boolean placeSealBlock(class_3218 serverLevel, class_2338 pos) {
        class_1799 sealStack = takeOneSealBlock();
        if (sealStack.method_7960()) {
            return false;
        }

        class_2248 sealBlock = class_2248.method_9503(sealStack.method_7909());
        if (sealBlock == class_2246.field_10124) {
            return false;
        }

        serverLevel.method_8652(pos, sealBlock.method_9564(), 3);
        return true;
    }

    /**
     * Adds a copy of each non-empty stack held by a container at this position; a position without
     * a container adds nothing.
     */
    private void addContainerContentsForEstimate(class_3218 serverLevel, class_2338 pos, List<class_1799> drops) {
        if (serverLevel.method_8321(pos) instanceof class_1263 container) {
            for (int i = 0; i < container.method_5439(); i++) {
                class_1799 stack = container.method_5438(i);
                if (!stack.method_7960()) {
                    drops.add(stack.method_7972());
                }
            }
        }
    }

    /**
     * Mining reads contents the same way as the estimate, so stored items match what refreshStats
     * counted.
     */
    private void addContainerContentsForMining(class_3218 serverLevel, class_2338 pos, List<class_1799> drops) {
        addContainerContentsForEstimate(serverLevel, pos, drops);
    }

    private void clearContainerBeforeBreaking(class_3218 serverLevel, class_2338 pos) {
        if (serverLevel.method_8321(pos) instanceof class_1263 container) {
            for (int i = 0; i < container.method_5439(); i++) {
                container.method_5447(i, class_1799.field_8037);
            }
            container.method_5431();
        }
    }

    /**
     * Removes one item from the first stack, in storage order, that has a block form, and returns
     * it as a one-item stack; returns an empty stack when none is found.
     */
    private class_1799 takeOneSealBlock() {
        if (this.field_11863 == null) {
            return class_1799.field_8037;
        }

        for (class_2338 pos : orderedStoragePositions()) {
            if (this.field_11863.method_8321(pos) instanceof class_1263 container) {
                for (int i = 0; i < container.method_5439(); i++) {
                    class_1799 stack = container.method_5438(i);
                    if (isGoodSealItem(stack)) {
                        // The one-item copy is made before the stored stack shrinks by one.
                        class_1799 one = stack.method_46651(1);
                        stack.method_7934(1);
                        container.method_5431();
                        return one;
                    }
                }
            }
        }
        return class_1799.field_8037;
    }

    /**
     * Every stack is simulated against the same slot copies, which is why those copies are cleared
     * once here and not per stack. Example: two stacks of 40 of one item, into a single-slot
     * container with a limit of 64. The first fills the copy to 40; the second tops it up by 24,
     * finds no empty slot for the last 16, and reports no fit.
     */
    private boolean canInsertAllIntoSafeStorage(List<class_1799> stacks) {
        if (stacks.isEmpty()) {
            return true;
        }

        dryRunSlots.clear();
        for (class_1799 stack : stacks) {
            if (!canInsertIntoSafeStorage(stack.method_7972())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Feeds the leftover from each container into the next, in storage order, and succeeds once
     * nothing is left.
     */
    private boolean canInsertIntoSafeStorage(class_1799 stack) {
        if (stack.method_7960() || this.field_11863 == null) {
            return true;
        }

        for (class_2338 pos : orderedStoragePositions()) {
            if (this.field_11863.method_8321(pos) instanceof class_1263 container) {
                stack = insertIntoContainer(container, stack, true);
                if (stack.method_7960()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Walks the same way as the dry run but writes real slots. A stack that does not fully fit
     * keeps its partial moves and returns false.
     */
    private boolean insertIntoSafeStorage(class_1799 stack) {
        if (stack.method_7960() || this.field_11863 == null) {
            return true;
        }

        for (class_2338 pos : orderedStoragePositions()) {
            if (this.field_11863.method_8321(pos) instanceof class_1263 container) {
                stack = insertIntoContainer(container, stack, false);
                if (stack.method_7960()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Gives rough free space for the start checks. An empty slot counts as 64, or as the container
     * limit if lower, whatever item might go there. A partly filled slot counts only the room up
     * to its own item's limit. Example, in a container with a limit of at least 64: one empty slot
     * plus one slot holding 10 of an item that stacks to 16 gives 64 + 6 = 70.
     */
    private int availableItemSpaceTotal(boolean includeEmpty) {
        if (this.field_11863 == null) {
            return 0;
        }

        int space = 0;
        for (class_2338 pos : orderedStoragePositions()) {
            if (this.field_11863.method_8321(pos) instanceof class_1263 container) {
                for (int i = 0; i < container.method_5439(); i++) {
                    class_1799 slot = container.method_5438(i);
                    if (slot.method_7960()) {
                        if (includeEmpty) {
                            space += Math.min(64, container.method_5444());
                        }
                    } else {
                        space += Math.max(0, Math.min(slot.method_7914(), container.method_5444()) - slot.method_7947());
                    }
                }
            }
        }
        return space;
    }

    /**
     * Two passes: first top up existing matching stacks, then fill empty slots, so items merge
     * before new slots are used. With simulate set, only the dry run's slot copies change and the
     * container is left alone. Returns the leftover, or an empty stack if everything fits. For
     * example, 100 items that stack to 64, with one existing slot holding 50: 14 go there, 64 go
     * into an empty slot, and 22 go into the next one.
     */
    private class_1799 insertIntoContainer(class_1263 container, class_1799 stack, boolean simulate) {
        // The caller's stack is copied, so the stack passed in does not change.
        class_1799 remaining = stack.method_7972();
        // The first simulated call for a container copies all of its slots; later calls in the
        // same dry run reuse and change those copies.
        class_1799[] copies = simulate ? dryRunSlots.computeIfAbsent(container, c -> {
            class_1799[] slots = new class_1799[c.method_5439()];
            for (int i = 0; i < slots.length; i++) {
                slots[i] = c.method_5438(i).method_7972();
            }
            return slots;
        }) : null;

        for (int i = 0; i < container.method_5439(); i++) {
            class_1799 slot = simulate ? copies[i] : container.method_5438(i);
            // Only slots holding a matching stack, by the library's same-item comparison, are
            // topped up.
            if (!slot.method_7960() && class_1799.method_31577(slot, remaining)) {
                int max = Math.min(slot.method_7914(), container.method_5444());
                int move = Math.min(remaining.method_7947(), max - slot.method_7947());
                if (move > 0) {
                    slot.method_7933(move);
                    if (!simulate) {
                        container.method_5447(i, slot);
                        container.method_5431();
                    }
                    remaining.method_7934(move);
                    if (remaining.method_7960()) {
                        return class_1799.field_8037;
                    }
                }
            }
        }

        for (int i = 0; i < container.method_5439(); i++) {
            class_1799 slot = simulate ? copies[i] : container.method_5438(i);
            if (slot.method_7960()) {
                // An empty slot takes up to the item's stack size or the container limit,
                // whichever is smaller.
                int move = Math.min(remaining.method_7947(), Math.min(remaining.method_7914(), container.method_5444()));
                if (!simulate) {
                    container.method_5447(i, remaining.method_46651(move));
                    container.method_5431();
                } else {
                    copies[i] = remaining.method_46651(move);
                }
                remaining.method_7934(move);
                if (remaining.method_7960()) {
                    return class_1799.field_8037;
                }
            }
        }

        return remaining;
    }

    /**
     * Any item whose block is not class_2246.field_10124 counts as sealing material.
     */
    private boolean isGoodSealItem(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }

        return class_2248.method_9503(stack.method_7909()) != class_2246.field_10124;
    }

    /**
     * True for a fixed list of blocks, and for any state whose method_26214 value at the origin
     * position is below zero; such positions are counted as skipped.
     */
    private boolean isUnmineableByChunkEater(class_2680 state) {
        return state.method_27852(class_2246.field_9987)
                || state.method_27852(class_2246.field_10260)
                || state.method_27852(class_2246.field_47336)
                || state.method_27852(class_2246.field_10398)
                || state.method_27852(class_2246.field_10027)
                || state.method_27852(class_2246.field_10316)
                || state.method_27852(class_2246.field_10613)
                || state.method_27852(class_2246.field_10525)
                || state.method_27852(class_2246.field_10395)
                || state.method_27852(class_2246.field_10263)
                || state.method_27852(class_2246.field_10465)
                || state.method_27852(class_2246.field_10369)
                || state.method_27852(class_2246.field_10499)
                || state.method_27852(class_2246.field_31037)
                || state.method_26214(this.field_11863, class_2338.field_10980) < 0.0F;
    }

    /**
     * Checks the fluid at the position against two fluid tags; the block itself can be anything,
     * so a waterlogged block counts too.
     */
    private boolean isLiquid(class_3218 level, class_2338 pos) {
        return level.method_8316(pos).method_15767(class_3486.field_15517) || level.method_8316(pos).method_15767(class_3486.field_15518);
    }

    private boolean isWater(class_3218 level, class_2338 pos) {
        return level.method_8316(pos).method_15767(class_3486.field_15517);
    }

    /**
     * Reads the property only when the state has it, so states without it count as not
     * waterlogged.
     */
    private boolean isWaterlogged(class_2680 state) {
        return state.method_28498(class_2741.field_12508) && Boolean.TRUE.equals(state.method_11654(class_2741.field_12508));
    }

    /**
     * Returns whether a stack is voided. With no filters nothing is voided, even in whitelist
     * mode. Otherwise blacklist mode voids matches, and whitelist mode voids everything else.
     */
    private boolean isFilteredDrop(class_2680 state, class_1799 drop) {
        if (filterIds.isEmpty() || drop.method_7960()) {
            return false;
        }

        boolean matches = matchesAnyFilter(state, drop);
        return whitelistMode ? !matches : matches;
    }

    /**
     * The kind prefix is split off the same way normaliseFilter added it. A drop or block entry
     * matches when either the drop's id or the block's id is equivalent, so 'drop:minecraft:stone'
     * also matches on the block's id, not only the drop's. A tag entry matches when the drop has
     * the item tag of that id or the block has the block tag.
     */
    private boolean matchesAnyFilter(class_2680 state, class_1799 drop) {
        String dropId = class_7923.field_41178.method_10221(drop.method_7909()).toString();
        String blockId = class_7923.field_41175.method_10221(state.method_26204()).toString();

        for (String raw : filterIds) {
            String kind = "drop";
            String value = raw;

            int split = raw.indexOf(':');
            if (split > 0) {
                String prefix = raw.substring(0, split);
                if (prefix.equals("drop") || prefix.equals("block") || prefix.equals("tag")) {
                    kind = prefix;
                    value = raw.substring(split + 1);
                }
            }

            if (kind.equals("drop") && equivalentIds(dropId, value)) {
                return true;
            }

            if (kind.equals("block") && equivalentIds(blockId, value)) {
                return true;
            }

            // Block and drop filters also match against the other id.
            if ((kind.equals("block") || kind.equals("drop")) && equivalentIds(dropId, value)) {
                return true;
            }

            if ((kind.equals("block") || kind.equals("drop")) && equivalentIds(blockId, value)) {
                return true;
            }

            if (kind.equals("tag") && matchesTagFilter(state, drop, value)) {
                return true;
            }

            // IDs without a prefix are matched against the drop.
            if (!raw.startsWith("drop:") && !raw.startsWith("block:") && !raw.startsWith("tag:") && equivalentIds(dropId, raw)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null on either side never matches.
     */
    private boolean equivalentIds(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        if (a.equals(b)) {
            return true;
        }

        // Make common Minecraft pairs act as the same friendly filter target.
        return canonicalFilterId(a).equals(canonicalFilterId(b));
    }

    /**
     * Maps several related ids onto one shared name, so a single filter covers them all. For
     * example, a filter for raw iron also matches the iron ore block and its deepslate form. Ids
     * that are not listed come back unchanged and match only themselves.
     */
    private String canonicalFilterId(String id) {
        return switch (id) {
            case "minecraft:stone", "minecraft:cobblestone" -> "minecraft:stone_cobblestone";
            case "minecraft:deepslate", "minecraft:cobbled_deepslate" -> "minecraft:deepslate_cobbled_deepslate";
            case "minecraft:grass_block", "minecraft:dirt", "minecraft:dirt_path" -> "minecraft:dirt_family";
            case "minecraft:iron_ore", "minecraft:deepslate_iron_ore", "minecraft:raw_iron" -> "minecraft:iron_ore_family";
            case "minecraft:gold_ore", "minecraft:deepslate_gold_ore", "minecraft:nether_gold_ore", "minecraft:raw_gold" -> "minecraft:gold_ore_family";
            case "minecraft:copper_ore", "minecraft:deepslate_copper_ore", "minecraft:raw_copper" -> "minecraft:copper_ore_family";
            case "minecraft:coal_ore", "minecraft:deepslate_coal_ore", "minecraft:coal" -> "minecraft:coal_ore_family";
            case "minecraft:diamond_ore", "minecraft:deepslate_diamond_ore", "minecraft:diamond" -> "minecraft:diamond_ore_family";
            case "minecraft:emerald_ore", "minecraft:deepslate_emerald_ore", "minecraft:emerald" -> "minecraft:emerald_ore_family";
            case "minecraft:lapis_ore", "minecraft:deepslate_lapis_ore", "minecraft:lapis_lazuli" -> "minecraft:lapis_ore_family";
            case "minecraft:redstone_ore", "minecraft:deepslate_redstone_ore", "minecraft:redstone" -> "minecraft:redstone_ore_family";
            case "minecraft:nether_quartz_ore", "minecraft:quartz" -> "minecraft:quartz_ore_family";
            case "minecraft:ancient_debris", "minecraft:netherite_scrap", "minecraft:netherite_ingot", "minecraft:netherite_block" -> "minecraft:netherite_family";
            default -> id;
        };
    }

    /**
     * The same id is tried as both an item tag and a block tag; a malformed id matches nothing.
     */
    private boolean matchesTagFilter(class_2680 state, class_1799 drop, String id) {
        try {
            class_2960 tagId = class_2960.method_60654(id);
            class_6862<class_1792> itemTag = class_6862.method_40092(class_7924.field_41197, tagId);
            class_6862<class_2248> blockTag = class_6862.method_40092(class_7924.field_41254, tagId);
            return drop.method_31573(itemTag) || state.method_26164(blockTag);
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Gives one item per block and no more. A fixed list of blocks maps to a different item; any
     * other block gives its own item unless that item is class_1802.field_8162, in which case the
     * list stays empty. The caller adds container contents separately.
     */
    private List<class_1799> estimatedDrops(class_2680 state) {
        List<class_1799> drops = new ArrayList<>();
        class_2248 block = state.method_26204();

        if (block == class_2246.field_10340) {
            drops.add(new class_1799(class_1802.field_20412));
        } else if (block == class_2246.field_28888) {
            drops.add(new class_1799(class_1802.field_29025));
        } else if (block == class_2246.field_10219 || block == class_2246.field_10194 || block == class_2246.field_10362) {
            drops.add(new class_1799(class_1802.field_8831));
        } else if (block == class_2246.field_10212 || block == class_2246.field_29027) {
            drops.add(new class_1799(class_1802.field_33400));
        } else if (block == class_2246.field_10571 || block == class_2246.field_29026 || block == class_2246.field_23077) {
            drops.add(new class_1799(class_1802.field_33402));
        } else if (block == class_2246.field_27120 || block == class_2246.field_29221) {
            drops.add(new class_1799(class_1802.field_33401));
        } else if (block == class_2246.field_10418 || block == class_2246.field_29219) {
            drops.add(new class_1799(class_1802.field_8713));
        } else if (block == class_2246.field_10442 || block == class_2246.field_29029) {
            drops.add(new class_1799(class_1802.field_8477));
        } else if (block == class_2246.field_10013 || block == class_2246.field_29220) {
            drops.add(new class_1799(class_1802.field_8687));
        } else if (block == class_2246.field_10090 || block == class_2246.field_29028) {
            drops.add(new class_1799(class_1802.field_8759));
        } else if (block == class_2246.field_10080 || block == class_2246.field_29030) {
            drops.add(new class_1799(class_1802.field_8725));
        } else if (block == class_2246.field_10213) {
            drops.add(new class_1799(class_1802.field_8155));
        } else {
            class_1792 item = block.method_8389();
            if (item != class_1802.field_8162) {
                drops.add(new class_1799(item));
            }
        }

        return drops;
    }

    /**
     * Covers whole chunks around the machine's chunk. Example: a machine at x = 37 is in chunk 2
     * (37 >> 4), and radius 1 gives chunks 1 to 3, so x runs from 16 to 63. The shift rounds down
     * for negative values too, so x = -5 lies in chunk -1, which covers -16 to -1.
     */
    private ChunkBounds miningBounds() {
        int centerChunkX = this.field_11867.method_10263() >> 4;
        int centerChunkZ = this.field_11867.method_10260() >> 4;
        int radius = selectedChunkRadius();

        int minChunkX = centerChunkX - radius;
        int maxChunkX = centerChunkX + radius;
        int minChunkZ = centerChunkZ - radius;
        int maxChunkZ = centerChunkZ + radius;

        return new ChunkBounds(minChunkX << 4, (maxChunkX << 4) + 15, minChunkZ << 4, (maxChunkZ << 4) + 15);
    }

    /**
     * The same 9 by 9 by 6 box that safeAreaPositions lists; nothing below the machine's own layer
     * is protected.
     */
    private boolean isInSafeArea(class_2338 pos) {
        return pos.method_10263() >= this.field_11867.method_10263() - SAFE_RADIUS_XZ
                && pos.method_10263() <= this.field_11867.method_10263() + SAFE_RADIUS_XZ
                && pos.method_10260() >= this.field_11867.method_10260() - SAFE_RADIUS_XZ
                && pos.method_10260() <= this.field_11867.method_10260() + SAFE_RADIUS_XZ
                && pos.method_10264() >= this.field_11867.method_10264()
                && pos.method_10264() <= this.field_11867.method_10264() + SAFE_HEIGHT - 1;
    }

    /**
     * Lists the ring one block outside the bounds on every side, over the whole world height. The
     * x rows run one past each end, so each corner is included once. Example: bounds 16..63 give 2
     * rows of 50 plus 2 columns of 48, which is 196 positions per layer.
     */
    private Iterable<class_2338> outerBoundaryPositions(ChunkBounds b, class_3218 serverLevel) {
        List<class_2338> positions = new ArrayList<>();
        int minY = serverLevel.method_31607();
        int maxY = serverLevel.method_31600() - 1;

        for (int y = minY; y <= maxY; y++) {
            for (int x = b.minX - 1; x <= b.maxX + 1; x++) {
                positions.add(new class_2338(x, y, b.minZ - 1));
                positions.add(new class_2338(x, y, b.maxZ + 1));
            }
            for (int z = b.minZ; z <= b.maxZ; z++) {
                positions.add(new class_2338(b.minX - 1, y, z));
                positions.add(new class_2338(b.maxX + 1, y, z));
            }
        }

        return positions;
    }

    /**
     * Lists 9 x 9 x 6 = 486 positions, and each is checked for a container every time storage is
     * listed.
     */
    private Iterable<class_2338> safeAreaPositions() {
        List<class_2338> positions = new ArrayList<>();
        for (int x = this.field_11867.method_10263() - SAFE_RADIUS_XZ; x <= this.field_11867.method_10263() + SAFE_RADIUS_XZ; x++) {
            for (int z = this.field_11867.method_10260() - SAFE_RADIUS_XZ; z <= this.field_11867.method_10260() + SAFE_RADIUS_XZ; z++) {
                for (int y = this.field_11867.method_10264(); y <= this.field_11867.method_10264() + SAFE_HEIGHT - 1; y++) {
                    positions.add(new class_2338(x, y, z));
                }
            }
        }
        return positions;
    }

    /**
     * The mining area's outline spans only the protected box's height, not the full depth that is
     * mined.
     */
    private void spawnOutline(class_3218 level) {
        spawnBox(level, this.field_11867.method_10263() - SAFE_RADIUS_XZ, this.field_11867.method_10264(), this.field_11867.method_10260() - SAFE_RADIUS_XZ,
                this.field_11867.method_10263() + SAFE_RADIUS_XZ, this.field_11867.method_10264() + SAFE_HEIGHT - 1, this.field_11867.method_10260() + SAFE_RADIUS_XZ, true);

        ChunkBounds b = miningBounds();
        spawnBox(level, b.minX, this.field_11867.method_10264(), b.minZ, b.maxX, this.field_11867.method_10264() + SAFE_HEIGHT - 1, b.maxZ, false);
    }

    /**
     * Draws a particle at each position lying on at least two faces of the box, which traces only
     * its twelve edges. safe chooses which of the two particle kinds is used.
     */
    private void spawnBox(class_3218 level, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, boolean safe) {
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    int edges = 0;
                    if (x == minX || x == maxX) edges++;
                    if (y == minY || y == maxY) edges++;
                    if (z == minZ || z == maxZ) edges++;
                    if (edges >= 2) {
                        level.method_14199(safe ? class_2398.field_11211 : class_2398.field_11240, x + 0.5, y + 0.5, z + 0.5, 1, 0.0, 0.0, 0.0, 0.0);
                    }
                }
            }
        }
    }

    /**
     * Records the change and notifies the level of an update at this position with the same old
     * and new state, which is how clients receive the update packet built from method_16887.
     */
    private void sync() {
        this.method_5431();
        if (this.field_11863 != null) {
            this.field_11863.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 3);
        }
    }

    /**
     * Writes the settings, cursor, progress, log and last stats. The keys 'sealWater' and
     * 'waterBlocksFound' hold the liquid fields; renaming them would lose saved values.
     */
    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        tag.method_10556("showOutline", showOutline);
        tag.method_10556("sealWater", sealLiquids);
        tag.method_10556("whitelistMode", whitelistMode);
        tag.method_10569("selectedChunkRadius", selectedChunkRadius);
        tag.method_10582("mode", mode.name());
        tag.method_10569("cursorX", cursorX);
        tag.method_10569("cursorY", cursorY);
        tag.method_10569("cursorZ", cursorZ);
        tag.method_10556("cursorInitialised", cursorInitialised);
        tag.method_10556("autoResumeAfterStorage", autoResumeAfterStorage);
        if (lastStartedBy != null) {
            tag.method_25927("lastStartedBy", lastStartedBy);
        }
        tag.method_10569("blocksMined", blocksMined);
        tag.method_10582("logLine1", logLine1 == null ? "" : logLine1);
        tag.method_10582("logLine2", logLine2 == null ? "" : logLine2);
        tag.method_10582("logLine3", logLine3 == null ? "" : logLine3);
        tag.method_10582("logLine4", logLine4 == null ? "" : logLine4);

        class_2499 filters = new class_2499();
        for (String s : filterIds) {
            filters.add(class_2519.method_23256(s));
        }
        tag.method_10566("filters", filters);
        saveStats(tag);
    }

    /**
     * Missing keys read as false or 0, with two exceptions. sealWater defaults to true when
     * absent, and selectedChunkRadius becomes -1 so the tier maximum applies. An unknown mode name
     * falls back to IDLE.
     */
    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        showOutline = tag.method_10577("showOutline");
        sealLiquids = !tag.method_10545("sealWater") || tag.method_10577("sealWater");
        whitelistMode = tag.method_10577("whitelistMode");
        selectedChunkRadius = tag.method_10545("selectedChunkRadius") ? tag.method_10550("selectedChunkRadius") : -1;
        try {
            mode = Mode.valueOf(tag.method_10558("mode"));
        } catch (Exception ignored) {
            mode = Mode.IDLE;
        }
        cursorX = tag.method_10550("cursorX");
        cursorY = tag.method_10550("cursorY");
        cursorZ = tag.method_10550("cursorZ");
        cursorInitialised = tag.method_10577("cursorInitialised");
        autoResumeAfterStorage = tag.method_10577("autoResumeAfterStorage");
        lastStartedBy = tag.method_25928("lastStartedBy") ? tag.method_25926("lastStartedBy") : null;
        blocksMined = tag.method_10550("blocksMined");
        logLine1 = tag.method_10558("logLine1");
        if (logLine1 == null || logLine1.isBlank()) {
            logLine1 = "Ready";
        }
        logLine2 = tag.method_10558("logLine2");
        logLine3 = tag.method_10558("logLine3");
        logLine4 = tag.method_10558("logLine4");

        // Cleared first so that entries already in memory are not kept alongside the loaded ones.
        filterIds.clear();
        if (tag.method_10545("filters")) {
            // 8 is the string tag type.
            class_2499 filters = tag.method_10554("filters", 8);
            for (int i = 0; i < filters.size(); i++) {
                filterIds.add(filters.method_10608(i));
            }
        }
        loadStats(tag);
    }

    /**
     * The stats are saved as well, so a client that receives the update tag sees the numbers the
     * server last computed.
     */
    private void saveStats(class_2487 tag) {
        tag.method_10569("blocksToMine", blocksToMine);
        tag.method_10569("filteredBlocks", filteredBlocks);
        tag.method_10569("skippedBlocks", skippedBlocks);
        tag.method_10569("storageFound", storageFound);
        tag.method_10569("chestsNeeded", chestsNeeded);
        tag.method_10569("waterBlocksFound", liquidBlocksFound);
        tag.method_10569("sealBlocksNeeded", sealBlocksNeeded);
        tag.method_10569("sealBlocksAvailable", sealBlocksAvailable);
        tag.method_10569("totalProgressTarget", totalProgressTarget);
        tag.method_10569("estimatedItemsToStore", estimatedItemsToStore);
        tag.method_10569("estimatedSlotsToStore", estimatedSlotsToStore);
    }

    private void loadStats(class_2487 tag) {
        blocksToMine = tag.method_10550("blocksToMine");
        filteredBlocks = tag.method_10550("filteredBlocks");
        skippedBlocks = tag.method_10550("skippedBlocks");
        storageFound = tag.method_10550("storageFound");
        chestsNeeded = tag.method_10550("chestsNeeded");
        liquidBlocksFound = tag.method_10550("waterBlocksFound");
        sealBlocksNeeded = tag.method_10550("sealBlocksNeeded");
        sealBlocksAvailable = tag.method_10550("sealBlocksAvailable");
        totalProgressTarget = tag.method_10550("totalProgressTarget");
        estimatedItemsToStore = tag.method_10550("estimatedItemsToStore");
        estimatedSlotsToStore = tag.method_10550("estimatedSlotsToStore");
    }

    /**
     * The update tag carries everything the save does, so the screen can read every field from the
     * client's copy.
     */
    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) {
        class_2487 tag = super.method_16887(registries);
        method_11007(tag, registries);
        return tag;
    }

    /**
     * Built from this entity, taking its data from method_16887.
     */
    public class_2622 getUpdatePacket() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2596 method_38235() {
        return getUpdatePacket();
    }

    /**
     * IDLE before a start or after stop; RUNNING while mining; PAUSED after pause; STORAGE_MISSING
     * while waiting for storage or seal blocks; DONE when the cursor passes the bottom or there
     * was nothing to mine.
     */
    public enum Mode {
        IDLE,
        RUNNING,
        PAUSED,
        STORAGE_MISSING,
        DONE
    }

    /**
     * Inclusive world x and z limits of the area; y is not part of the record, and callers take it
     * from the level's height range.
     */
    private record ChunkBounds(int minX, int maxX, int minZ, int maxZ) {
    }
}
