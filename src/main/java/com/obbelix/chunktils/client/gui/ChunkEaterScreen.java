/*
 * Client-only screen for one Chunk Eater block at a fixed position. It shows either the block
 * entity's statistics or its item filters, and turns button presses and filter edits into a
 * ChunkEaterCommandPayload sent through ClientPlayNetworking, carrying that position, a command
 * name and a data string. No copy of the filter list is kept: each frame and each filter click
 * re-reads filterSummary from the block entity and parses it, so slot indexes follow the latest
 * summary. All geometry comes from layout(), recomputed from the screen size on every call, so
 * building, drawing and hit testing share the same numbers. Hotbar slots can be picked by clicking
 * the hotbar area, by number keys or by scrolling, and a pressed hotbar stack can be dragged onto
 * a filter slot, with the drag held in two fields until release.
 */
package com.obbelix.chunktils.client.gui;

import com.obbelix.chunktils.block.ChunkEaterBlockEntity;
import com.obbelix.chunktils.net.ChunkEaterCommandPayload;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class ChunkEaterScreen extends class_437 {
    /**
     * Two rows of nine. Drawing and hit testing both loop over this count, and parseFilters stops
     * once this many entries are kept, so further summary entries get no slot.
     */
    private static final int FILTER_SLOT_COUNT = 18;

    /**
     * Sent with every command and used to find the block entity each time eater() runs.
     */
    private final class_2338 pos;
    /**
     * 0 draws the statistics page and 1 the filter grid; the bottom-left buttons and the filter
     * mouse handling read it.
     */
    private int page = 0;
    /**
     * Holds the method_46651(1) result of the pressed hotbar stack while a drag runs; field_8037
     * means nothing is drawn at the cursor.
     */
    private class_1799 draggedHotbarStack = class_1799.field_8037;
    /**
     * Set only when a hotbar press found an allowed stack; release uses it to tell a drag drop
     * apart from a plain click.
     */
    private boolean draggingFromHotbar = false;

    public ChunkEaterScreen(class_2338 pos) {
        super(class_2561.method_43470("Chunk Eater"));
        this.pos = pos;
    }

    @Override
    protected void method_25426() {
        method_37067();

        Layout l = layout();
        int x = l.x;
        int y = l.y;
        int w = l.w;
        int pad = l.pad;
        int gap = l.gap;
        int btnH = l.buttonH;
        int usable = w - pad * 2;
        int smallGap = Math.max(3, gap);

        // Three button rows sit at the bottom of the content area. With buttonH 20 and gap 6 they
        // start at 62, 36 and 10 above contentH and end 10 below it; for y 76 and contentH 255
        // that gives rows at 269, 295 and 321.
        int actionY = y + l.contentH - 62;
        int toggleY = actionY + btnH + gap;
        int bottomY = toggleY + btnH + gap;

        // For usable 516 and smallGap 6 this is (516 - 18) / 4 = 124; the floor of 44 keeps
        // buttons readable when usable is small.
        int actionW = Math.max(44, (usable - smallGap * 3) / 4);
        method_37063(class_4185.method_46430(class_2561.method_43470("Start"), b -> send("start", ""))
                .method_46434(x + pad, actionY, actionW, btnH).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Pause"), b -> send("pause", ""))
                .method_46434(x + pad + (actionW + smallGap), actionY, actionW, btnH).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Stop"), b -> send("stop", ""))
                .method_46434(x + pad + (actionW + smallGap) * 2, actionY, actionW, btnH).method_46431());
        // The last button takes whatever width remains, 516 - 3 * 130 = 126 here, so the row ends
        // exactly at the right padding despite integer division.
        method_37063(class_4185.method_46430(class_2561.method_43470("Refresh"), b -> send("refresh", ""))
                .method_46434(x + pad + (actionW + smallGap) * 3, actionY, usable - (actionW + smallGap) * 3, btnH).method_46431());

        int halfW = (usable - smallGap) / 2;
        method_37063(class_4185.method_46430(class_2561.method_43470("Outline"), b -> send("outline", ""))
                .method_46434(x + pad, toggleY, halfW, btnH).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Seal Liquids"), b -> send("seal", ""))
                .method_46434(x + pad + halfW + smallGap, toggleY, usable - halfW - smallGap, btnH).method_46431());

        int bottomW = Math.max(60, (usable - smallGap * 3) / 4);
        // The label names the page a press switches to. method_25426 runs again because every
        // label in this method is picked from page when the button is built.
        method_37063(class_4185.method_46430(class_2561.method_43470(page == 0 ? "Filters" : "Stats"), b -> {
            page = page == 0 ? 1 : 0;
            method_25426();
        }).method_46434(x + pad, bottomY, bottomW, btnH).method_46431());
        // page is read at press time, so on the statistics page this sends clearFilters and on the
        // filter page filterMode.
        method_37063(class_4185.method_46430(class_2561.method_43470(page == 0 ? "Clear" : "Mode"), b -> {
            if (page == 0) send("clearFilters", "");
            else send("filterMode", "");
        }).method_46434(x + pad + (bottomW + smallGap), bottomY, bottomW, btnH).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Area"), b -> send("cycleArea", ""))
                .method_46434(x + pad + (bottomW + smallGap) * 2, bottomY, bottomW, btnH).method_46431());
        // Sends nothing; it only calls method_25419.
        method_37063(class_4185.method_46430(class_2561.method_43470("Close"), b -> method_25419())
                .method_46434(x + pad + (bottomW + smallGap) * 3, bottomY, usable - (bottomW + smallGap) * 3, btnH).method_46431());
    }

    private void send(String command, String data) {
        // A null data string is replaced by an empty one, so the payload never carries null.
        ClientPlayNetworking.send(new ChunkEaterCommandPayload(pos, command, data == null ? "" : data));
    }

    private ChunkEaterBlockEntity eater() {
        // Returns null while the client, its world or a ChunkEaterBlockEntity at pos is missing;
        // callers then show a waiting line or ignore the click.
        if (field_22787 == null || field_22787.field_1687 == null) return null;
        class_2586 be = field_22787.field_1687.method_8321(pos);
        return be instanceof ChunkEaterBlockEntity chunkEater ? chunkEater : null;
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float delta) {
        Layout l = layout();
        drawPanel(g, l);

        ChunkEaterBlockEntity e = eater();
        // Uses the tier's display name once block data is present, else the fixed screen title.
        String title = e == null ? "Chunk Eater" : e.getTier().displayName();
        g.method_51433(field_22793, title, l.x + l.pad, l.y + 10, 0xFFFFFFFF, false);

        if (e == null) {
            drawLine(g, "Waiting for block data...", l.x + l.pad, l.y + 34, l.usableW());
        } else if (page == 0) {
            drawStatsPage(g, e, l);
        } else {
            drawFilterPage(g, e, l, mouseX, mouseY);
        }

        // The dragged stack is drawn after the superclass pass so it is painted over the buttons,
        // offset by 8 so it sits around the cursor.
        super.method_25394(g, mouseX, mouseY, delta);
        if (!draggedHotbarStack.method_7960()) {
            g.method_51427(draggedHotbarStack, mouseX - 8, mouseY - 8);
            g.method_51431(field_22793, draggedHotbarStack, mouseX - 8, mouseY - 8);
        }
    }

    private void drawPanel(class_332 g, Layout l) {
        // Four nested fills: a dark outer edge, a lighter one-pixel border, the body inset by 2,
        // and a title strip from 4 to 24 pixels below the top.
        g.method_25294(l.x, l.y, l.x + l.w, l.y + l.h, 0xFF0F0F0F);
        g.method_25294(l.x + 1, l.y + 1, l.x + l.w - 1, l.y + l.h - 1, 0xFF3A3A3A);
        g.method_25294(l.x + 2, l.y + 2, l.x + l.w - 2, l.y + l.h - 2, 0xFF151515);
        g.method_25294(l.x + 4, l.y + 4, l.x + l.w - 4, l.y + 24, 0xFF242424);
    }

    private void drawStatsPage(class_332 g, ChunkEaterBlockEntity e, Layout l) {
        int x = l.x + l.pad;
        int y = l.y + 30;
        int maxW = l.usableW();
        int row = l.lineH;

        // Each line moves down by lineH; eleven lines at lineH 11 run from 30 to 151 pixels below
        // the panel top, and drawLine cuts any line wider than the usable width.
        drawLine(g, "Area: " + e.selectedAreaLabel() + " chunks   Max: " + e.getTier().chunkWidth() + "x" + e.getTier().chunkWidth() + "   Safe: 9x9x6", x, y, maxW); y += row;
        drawLine(g, "Status: " + e.modeName() + "   Progress: " + e.progressPercent() + "%", x, y, maxW); y += row;
        drawLine(g, "Blocks to mine: " + compact(e.blocksToMine), x, y, maxW); y += row;
        drawLine(g, "Mined: " + compact(e.blocksMined) + "   Voided by filter: " + compact(e.filteredBlocks), x, y, maxW); y += row;
        drawLine(g, "Skipped: " + compact(e.skippedBlocks), x, y, maxW); y += row;
        drawLine(g, "Storage found: " + e.storageFound + "   Chests needed: " + e.chestsNeeded, x, y, maxW); y += row;
        drawLine(g, "Outer liquids found: " + e.liquidBlocksFound + "   Seal: " + onOff(e.sealLiquids()), x, y, maxW); y += row;
        drawLine(g, "Seal blocks needed: " + e.sealBlocksNeeded + "   Available: " + e.sealBlocksAvailable, x, y, maxW); y += row;
        drawLine(g, "Outline: " + onOff(e.showOutline()) + "   Liquid seal: " + onOff(e.sealLiquids()), x, y, maxW); y += row;
        drawLine(g, "Mode: " + (e.whitelistMode() ? "Store only matching" : "Void matching"), x, y, maxW); y += row;
        drawLine(g, "Log: " + e.latestLog(), x, y, maxW);
    }

    private void drawFilterPage(class_332 g, ChunkEaterBlockEntity e, Layout l, int mouseX, int mouseY) {
        int x = l.x + l.pad;
        int y = l.y + 30;
        int maxW = l.usableW();

        drawLine(g, "Mode: " + (e.whitelistMode() ? "Store only matching filters" : "Void matching filters") + "   Area: " + e.selectedAreaLabel(), x, y, maxW);
        y += l.lineH;
        drawLine(g, "Drag a block, raw ore, gem, or item drop from your hotbar into a filter slot.", x, y, maxW);
        y += l.lineH;
        drawLine(g, "Right-click a filter slot to remove it.", x, y, maxW);
        y += l.lineH + 4;

        // Slot i shows the i-th successfully parsed entry, so skipped summary entries do not leave
        // gaps.
        List<FilterEntry> filters = parseFilters(e.filterSummary());
        for (int i = 0; i < FILTER_SLOT_COUNT; i++) {
            int sx = filterSlotX(l, i);
            int sy = filterSlotY(l, i);
            // Hover uses the same 20 by 20 box that filterSlotAt tests, so the highlighted slot is
            // the one a click hits.
            boolean hovered = isInside(mouseX, mouseY, sx, sy, 20, 20);
            drawSlot(g, sx, sy, hovered);
            if (i < filters.size()) {
                class_1799 stack = filters.get(i).stack();
                // Slots past the parsed entries, or with an empty stack, keep only their frame.
                if (!stack.method_7960()) g.method_51427(stack, sx + 2, sy + 2);
            }
        }

        // The two slot rows end 42 below row 0. This text starts 30 pixels below them, or higher
        // in short windows, so both lines end above the button rows at contentH - 62.
        int infoY = Math.min(filterSlotY(l, 0) + 72, l.y + l.contentH - 62 - l.lineH * 2);
        drawLine(g, "Current filters: " + (filters.isEmpty() ? "None" : filters.size() + " / " + FILTER_SLOT_COUNT + " filters"), x, infoY, maxW);
        drawLine(g, "Log: " + e.latestLog(), x, infoY + l.lineH, maxW);
    }

    private void drawPlayerInventory(class_332 g, Layout l, int mouseX, int mouseY) {
    }

    private void drawSlot(class_332 g, int x, int y, boolean hovered) {
        g.method_25294(x, y, x + 20, y + 20, hovered ? 0xFFFFFFFF : 0xFF555555);
        g.method_25294(x + 1, y + 1, x + 19, y + 19, 0xFF8F8F8F);
        g.method_25294(x + 2, y + 2, x + 18, y + 18, 0xFF2A2A2A);
    }

    private void drawInventorySlot(class_332 g, int x, int y, boolean hovered) {
        g.method_25294(x, y, x + 20, y + 20, hovered ? 0xFFFFFFFF : 0xFF373737);
        g.method_25294(x + 1, y + 1, x + 19, y + 19, 0xFF8B8B8B);
        g.method_25294(x + 2, y + 2, x + 18, y + 18, 0xFFC6C6C6);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // The hotbar check comes first and works on both pages, so a press over the hotbar never
        // reaches the filter logic or the buttons.
        if (button == 0 && field_22787 != null && field_22787.field_1724 != null) {
            int hotbarSlot = vanillaHotbarSlotAt(mouseX, mouseY);
            if (hotbarSlot >= 0) {
                // The slot is selected even when its stack cannot become a filter, and the click
                // is consumed either way.
                field_22787.field_1724.method_31548().field_7545 = hotbarSlot;
                class_1799 stack = field_22787.field_1724.method_31548().method_5438(hotbarSlot);
                if (isAllowedFilterStack(stack)) {
                    draggedHotbarStack = stack.method_46651(1);
                    draggingFromHotbar = true;
                }
                return true;
            }
        }

        // Right-click maps the slot index into freshly parsed entries and sends the full prefixed
        // id, such as block:minecraft:stone, back for removal.
        if (page == 1 && button == 1) {
            Layout l = layout();
            int filterSlot = filterSlotAt(mouseX, mouseY, l);
            if (filterSlot >= 0) {
                ChunkEaterBlockEntity e = eater();
                if (e != null) {
                    List<FilterEntry> filters = parseFilters(e.filterSummary());
                    if (filterSlot < filters.size()) {
                        send("removeFilter", filters.get(filterSlot).id());
                        return true;
                    }
                }
            }
        }

        // A left-click on a filter slot adds the selected hotbar stack right away; which slot is
        // clicked does not affect the id sent.
        if (page == 1 && button == 0 && filterSlotAt(mouseX, mouseY, layout()) >= 0 && field_22787 != null && field_22787.field_1724 != null) {
            class_1799 selected = field_22787.field_1724.method_31548().method_7391();
            if (isAllowedFilterStack(selected)) {
                String id = filterIdForStack(selected);
                if (id != null) {
                    send("addFilter", id);
                    return true;
                }
            }
        }

        // Reached only when the branch above sent nothing; it still consumes a left-click on a
        // slot so the superclass never handles it.
        if (page == 1 && button == 0 && field_22787 != null && field_22787.field_1724 != null) {
            Layout l = layout();
            int filterSlot = filterSlotAt(mouseX, mouseY, l);
            if (filterSlot >= 0) {
                class_1799 selected = field_22787.field_1724.method_31548().method_7391();
                if (isAllowedFilterStack(selected)) {
                    String id = filterIdForStack(selected);
                    if (id != null) send("addFilter", id);
                }
                return true;
            }
        }

        // Clicks outside every handled area fall through to the superclass, which gives the
        // buttons their chance.
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Dropping a drag on a filter slot adds the dragged stack; a plain click was added on
        // press, so its release adds nothing. The drag state is cleared either way.
        if (button == 0 && page == 1 && draggingFromHotbar && filterSlotAt(mouseX, mouseY, layout()) >= 0) {
            // If the held stack is empty, the currently selected hotbar stack is used instead.
            class_1799 stack = draggedHotbarStack;
            if ((stack == null || stack.method_7960()) && field_22787 != null && field_22787.field_1724 != null) {
                stack = field_22787.field_1724.method_31548().method_7391();
            }
            if (isAllowedFilterStack(stack)) {
                String id = filterIdForStack(stack);
                if (id != null) send("addFilter", id);
            }
            draggedHotbarStack = class_1799.field_8037;
            draggingFromHotbar = false;
            return true;
        }
        // Releasing a drag anywhere else ends it without sending anything.
        if (button == 0 && draggingFromHotbar) {
            draggedHotbarStack = class_1799.field_8037;
            draggingFromHotbar = false;
            return true;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    private boolean isAllowedFilterStack(class_1799 stack) {
        // Rejects null, empty stacks and stacks whose item is class_1802.field_8162.
        return stack != null && !stack.method_7960() && stack.method_7909() != class_1802.field_8162;
    }

    private String filterIdForStack(class_1799 stack) {
        if (stack == null || stack.method_7960() || stack.method_7909() == class_1802.field_8162) return null;
        class_1792 item = stack.method_7909();

        // When the item is a class_1747, its id comes from the registry field_41175 and is
        // prefixed block:; every other item uses its field_41178 id with the prefix drop:.
        if (item instanceof class_1747 blockItem) {
            class_2960 blockId = class_7923.field_41175.method_10221(blockItem.method_7711());
            if (blockId != null) return "block:" + blockId;
        }

        class_2960 itemId = class_7923.field_41178.method_10221(item);
        if (itemId == null) return null;
        return "drop:" + itemId;
    }

    private List<FilterEntry> parseFilters(String summary) {
        List<FilterEntry> out = new ArrayList<>();
        // A blank summary or the word None, in any case, gives an empty list.
        if (summary == null || summary.isBlank() || summary.equalsIgnoreCase("None")) return out;

        // Entries are comma-separated and trimmed. For example "block:minecraft:stone,
        // drop:minecraft:diamond" gives two entries whose ids keep their prefixes, and only the
        // stripped part is looked up.
        for (String raw : summary.split(",")) {
            String id = raw.trim();
            if (id.isEmpty()) continue;
            String value = id;
            if (value.startsWith("block:")) {
                value = value.substring("block:".length());
            } else if (value.startsWith("drop:")) {
                value = value.substring("drop:".length());
            } else if (value.startsWith("item:")) {
                value = value.substring("item:".length());
            } else {
                // Entries without one of the three prefixes are dropped.
                continue;
            }

            try {
                // Every prefix, block: included, is resolved against field_41178. Any exception
                // from parsing or lookup is swallowed, so one bad entry does not stop the rest.
                class_2960 itemId = class_2960.method_60654(value);
                class_1792 item = class_7923.field_41178.method_10223(itemId);
                if (item != null) {
                    out.add(new FilterEntry(id, new class_1799(item)));
                }
            } catch (Exception ignored) {
            }
            // Stops at 18 kept entries, matching the slot count.
            if (out.size() >= FILTER_SLOT_COUNT) break;
        }
        return out;
    }

    private int filterSlotX(Layout l, int i) {
        // Column i % 9 with a 22 pixel pitch for 20 pixel slots, leaving a 2 pixel gap; slot 10 is
        // column 1, 22 pixels in, on the second row at 92 below the panel top.
        return l.x + l.pad + (i % 9) * 22;
    }

    private int filterSlotY(Layout l, int i) {
        return l.y + 70 + (i / 9) * 22;
    }

    /**
     * Returns the first slot whose box contains the point, or -1 when none does.
     */
    private int filterSlotAt(double mouseX, double mouseY, Layout l) {
        for (int i = 0; i < FILTER_SLOT_COUNT; i++) {
            int sx = filterSlotX(l, i);
            int sy = filterSlotY(l, i);
            if (isInside(mouseX, mouseY, sx, sy, 20, 20)) return i;
        }
        return -1;
    }

    private int inventoryX(Layout l) {
        return l.x + (l.w - 180) / 2;
    }

    private int inventoryY(Layout l) {
        return l.y + l.contentH + 10;
    }

    private int inventorySlotAt(double mouseX, double mouseY, Layout l) {
        int hotbarX = inventoryX(l);
        int hotbarY = inventoryY(l);

        for (int col = 0; col < 9; col++) {
            int sx = hotbarX + col * 20;
            if (isInside(mouseX, mouseY, sx, hotbarY, 20, 20)) return col;
        }

        return -1;
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y, int w, int h) {
        // Left and top edges are inside and right and bottom edges are outside, so neighbouring
        // boxes never both match.
        return mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Keys 1 to 9 select hotbar slots 0 to 8, and the key is consumed instead of reaching the
        // superclass.
        if (field_22787 != null && field_22787.field_1724 != null && keyCode >= GLFW.GLFW_KEY_1 && keyCode <= GLFW.GLFW_KEY_9) {
            field_22787.field_1724.method_31548().field_7545 = keyCode - GLFW.GLFW_KEY_1;
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (field_22787 != null && field_22787.field_1724 != null && verticalAmount != 0.0) {
            int selected = field_22787.field_1724.method_31548().field_7545;
            if (verticalAmount > 0.0) selected--;
            else selected++;
            // Scrolling up moves left and down moves right, wrapping both ways; from slot 0 a step
            // up gives (-1 % 9 + 9) % 9 = 8.
            field_22787.field_1724.method_31548().field_7545 = (selected % 9 + 9) % 9;
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    private int vanillaHotbarSlotAt(double mouseX, double mouseY) {
        if (field_22787 == null || field_22787.field_1724 == null) return -1;
        int hotbarWidth = 182;
        int slotSize = 20;
        // Assumes a 182 pixel wide bar centred at the bottom with nine 20 pixel slots starting 1
        // pixel in; on an 854 wide screen the slots cover x 337 to 517 and the 20 rows from height
        // - 22.
        int startX = (this.field_22789 - hotbarWidth) / 2 + 1;
        int startY = this.field_22790 - 22;

        for (int i = 0; i < 9; i++) {
            int sx = startX + i * slotSize;
            if (mouseX >= sx && mouseX < sx + slotSize && mouseY >= startY && mouseY < startY + slotSize) {
                return i;
            }
        }
        return -1;
    }

    private void drawLine(class_332 g, String text, int x, int y, int maxW) {
        g.method_51433(field_22793, trimToWidth(text, maxW), x, y, 0xFFE0E0E0, false);
    }

    private String trimToWidth(String text, int maxW) {
        // Text that fits is returned unchanged. Otherwise method_27523 gets a budget of maxW minus
        // the width of "...", and Math.max keeps that budget from going below zero.
        if (field_22793.method_1727(text) <= maxW) return text;
        String ellipsis = "...";
        int max = Math.max(0, maxW - field_22793.method_1727(ellipsis));
        return field_22793.method_27523(text, max) + ellipsis;
    }

    private String compact(long value) {
        // One decimal for millions and whole thousands from 10,000 up: 1,234,567 gives 1.2M,
        // 12,345 gives 12k, and 9,999 stays 9999.
        if (value >= 1_000_000) return value / 1_000_000 + "." + (value / 100_000 % 10) + "M";
        if (value >= 10_000) return value / 1_000 + "k";
        return Long.toString(value);
    }

    private String onOff(boolean value) {
        return value ? "ON" : "OFF";
    }

    private Layout layout() {
        int pad = 12;
        // Width is kept between 340 and 540, and content height between 206 and 255. On an 854 by
        // 480 screen this gives w 540, contentH 255, h min(422, 273) = 273, x 157 and y 76.
        int preferredW = Math.min(540, Math.max(340, this.field_22789 - 24));
        int contentH = Math.min(255, Math.max(206, this.field_22790 - 142));
        int preferredH = Math.min(this.field_22790 - 58, contentH + 18);
        // Short screens get a lower content floor and tighter padding. At height 300 contentH
        // becomes max(190, 204) = 204 and h becomes min(246, 216) = 216.
        if (this.field_22790 < 330) {
            contentH = Math.max(190, this.field_22790 - 96);
            preferredH = Math.min(this.field_22790 - 54, contentH + 12);
            pad = 7;
        }
        if (this.field_22789 < 380) {
            preferredW = Math.max(300, this.field_22789 - 10);
            pad = 7;
        }
        int x = (this.field_22789 - preferredW) / 2;
        // Centring leaves the bottom 54 pixels out, and the panel never starts less than 6 pixels
        // from the top.
        int y = Math.max(6, (this.field_22790 - 54 - preferredH) / 2);
        // Below height 330, gap, button height and line height shrink from 6, 20 and 11 to 4, 18
        // and 10.
        return new Layout(x, y, preferredW, preferredH, contentH, pad, this.field_22790 < 330 ? 4 : 6, this.field_22790 < 330 ? 18 : 20, this.field_22790 < 330 ? 10 : 11);
    }


    @Override
    public boolean method_25421() {
        return false;
    }

    // Vanilla background, blur and darkening are suppressed; the panel is drawn in method_25394.
    @Override
    public void method_25420(class_332 g, int mouseX, int mouseY, float delta) {
    }

    protected void method_57734(float delta) {
    }

    protected void method_57735(class_332 g) {
    }

    protected void method_57736(class_332 g, int x, int y, int width, int height) {
    }

    public void method_52752(class_332 g) {
    }

    @Environment(EnvType.CLIENT)
    private record FilterEntry(String id, class_1799 stack) {
    }

    @Environment(EnvType.CLIENT)
    private record Layout(int x, int y, int w, int h, int contentH, int pad, int gap, int buttonH, int lineH) {
        /**
         * Width left for text and button rows inside the padding, for example 540 - 2 * 12 = 516.
         */
        int usableW() {
            return w - pad * 2;
        }
    }
}
