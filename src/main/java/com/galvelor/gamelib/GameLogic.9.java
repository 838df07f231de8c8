package com.galvelor.gamelib;

import com.android.Util.AndroidUtil;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class GameLogic {

    public int gameState;
    public int sele_toll;

    public byte RUN_NORMAL;
    public byte RUN_MOVE;
    public byte runState;
    public Random random;

    public Oneal oneal;
    public Oneal[] enemy;
    public int[][] bullet;
    public int[] count = new int[100];
    public int cur_toll;
    public int sectDir;
    public boolean sectBossOver;

    public int total_dogface;
    public int total_boss;

    public int move_count;
    private int move_x;
    private int move_y;
    private int move_x_off;
    private int move_y_off;
    private int move_speed;

    public boolean iswin;
    public short[][][] rang_att;
    public short[][][] rang_bea;

    public int dander;
    public int dander_mx;
    public int slow;
    public int slow_mx;
    public int vibrant;
    public int sh;
    public int sh_max;
    public int sound_id;
    public short[][][] pointer;
    public boolean super_mod;
    public int[] value_list;
    public int old_sect;
    public int old_x;
    public int old_y;

    public int xl_xz;
    int ss;
    public int numgongji;
    public boolean aoc;

    public int[][] rms_npc;
    public int iszgl;
    public boolean lyj;
    public GameLogicListener logicListener;
    private int sectt;
    private int sectl;
    private int sectr;
    private int sectb;
    public int sect_no;
    private int movet;
    private int movel;
    private int mover;
    private int moveb;
    public int er;
    public boolean attshan;
    public int tt;
    private int move_count_mx;
    public int platform;
    public int WIDTH_H;
    public int HEIGHT_H;
    boolean isDan;
    public boolean soundPlay = true;
    public int soundLevel = 2;

    private void OutPropTFiv(int i) {
        // r is 0 to 99. 1 in 100 drops 15, 0 to 19 drop 7, 20 to 44 drop 8, 45 to 74 drop 11, and
        // 75 to 98 drop 12.
        int r = math_abs(random.nextInt()) % 100;
        if (r >= 99) {
            propAdd(15, enemy[i].x, enemy[i].y, 0, 99);
        } else if (r < 20) {
            propAdd(7, enemy[i].x, enemy[i].y, 0, 99);
        } else if (r >= 20 && r < 45) {
            propAdd(8, enemy[i].x, enemy[i].y, 0, 99);
        } else if (r >= 45 && r < 75) {
            propAdd(11, enemy[i].x, enemy[i].y, 0, 99);
        } else {
            propAdd(12, enemy[i].x, enemy[i].y, 0, 99);
        }
    }

    private void OutPropTSix(int i) {
        int r = math_abs(random.nextInt()) % 100;

        // With n = rms_npc[0][22] below 5, item 15 drops when r is under 100 - 5n. That is always
        // at n 0 and 80 in 100 at n 4.
        if (rms_npc[0][22] < 5 && r < (100 - rms_npc[0][22] * 5)) {
            propAdd(15, enemy[i].x, enemy[i].y, 0, 99);
        } else {
            if (r < 60) {
                propAdd(15, enemy[i].x, enemy[i].y, 0, 99);
            } else if (r >= 60 && r < 69) {
                propAdd(11, enemy[i].x, enemy[i].y, 0, 99);
            } else if (r >= 70 && r < 79) {
                propAdd(12, enemy[i].x, enemy[i].y, 0, 99);
            } else if (r >= 80 && r <= 89) {
                propAdd(13, enemy[i].x, enemy[i].y, 0, 99);
            } else if (r >= 90 && r <= 99) {
                propAdd(14, enemy[i].x, enemy[i].y, 0, 99);
            }
        }
    }

    private void OutPropTSev(int i) {
        // Drops one of items 13 to 22 with equal odds.
        int r = math_abs(random.nextInt()) % 10;
        propAdd(13 + r, enemy[i].x, enemy[i].y, 0, 99);
    }

    private void OutPropTEig(int i) {
        // 1 in 100 gives 15, 0 to 69 give 11, and 70 to 98 give 7.
        int r = math_abs(random.nextInt()) % 100;
        if (r >= 99)
            propAdd(15, enemy[i].x, enemy[i].y, 0, 99);
        else if (r < 70) {
            propAdd(11, enemy[i].x, enemy[i].y, 0, 99);
        } else
            propAdd(7, enemy[i].x, enemy[i].y, 0, 99);
    }

    private void runTimeControl() {
        if (mieshi()) {
            rms_npc[0][23] = 5;
        }

        // er advances only while timebl is false. Every 15 steps it opens a 20-step attshan
        // window.
        if (!timebl)
            er++;
        if (er >= 15) {
            er = 0;
            attshan = true;
        }
        if (attshan) {
            tt++;
            if (tt > 19) {
                attshan = false;
                aoc = false;
                // When the window closes, count[10] keeps the best numgongji seen so far, then the
                // tally restarts.
                if (count[10] < numgongji) {
                    count[10] = numgongji;
                }
                numgongji = 0;
                tt = 0;
            }
        }

        if (runState == RUN_MOVE) {
            // The offset drops by one move_x per step and reaches zero before runState goes back
            // to RUN_NORMAL.
            move_x_off = move_x * move_count;
            move_y_off = move_y * move_count;
            move_count--;
            if (move_count < 0) {
                runState = RUN_NORMAL;
                logicListener.freeMemory();
                try {
                    Thread.sleep(100L);
                } catch (Exception e) {
                }
                count[0] = 0;
            }
        }
        // slow, sh and vibrant use -1 for off. Any other value counts up and switches off past its
        // limit, so vibrant runs 14 steps from 0.
        if (slow > -1) {
            slow++;
            if (slow > slow_mx) {
                slow = -1;
            }
        }
        if (sh > -1) {

            sh++;
            if (sh > sh_max) {
                sh = -1;
            }
        }
        if (vibrant > -1) {
            vibrant++;
            if (vibrant > 13) {
                vibrant = -1;
            }
        }
        if (iswin) // 多少时间后消失
        {
            count[4]++;
            // From 0 this takes 85 steps, then count[4] is parked at -1.
            if (count[4] >= 85) {
                count[4] = -1;
                iswin = false;
            }
        }

        // The boss check runs only in gameState 5 and once per section, since sectEnable is
        // cleared when the boss is down.
        if (gameState == 5 && sectEnable[sect_no]) {
            if (bossOver(cur_toll, sect_no)) {
                sectEnable[sect_no] = false;
                sectBossOver = true;
            }
        }
        // Keeps dander full on every step while isDan or lyj holds.
        if (isDan || lyj) {
            dander = dander_mx;
        }
    }

    protected long getTime() {
        return System.currentTimeMillis();
    }

    public int getDis(int a, int b) {
        if (a >= b) {
            return a - b;
        } else {
            return b - a;
        }
    }

    private void getConfig() {
        platform = 0;
        WIDTH = 640;
        HEIGHT = 360;
        // 640 by 360 gives half sizes of 320 and 180.
        WIDTH_H = WIDTH >> 1;
        HEIGHT_H = HEIGHT >> 1;
    }

    public Player player;
    VolumeControl vc;

    /**
     * -1 stops, -3 keeps the current track, and -2 picks the battle track for sele_toll, or the
     * cmt track for xl_xz when count[7] is nonzero. The player is only realized here, and
     * soundPlay() starts it.
     */
    void createMusic(int id) {
        if (id == -1) { // 停止播放
            soundClose();
            return;
        } else if (id == -2) { // 默认播放
            if (count[7] == 0)
                id = Info.battlesound[sele_toll];
            else
                id = Info.cmtsound[xl_xz];
        }
        if (id == -3) { // 不切换音乐
            return;
        }

        if (soundPlay) {
            try {
                // The old player is closed and released before a new one is made.
                if (player != null) {
                    player.close();
                    player = null;
                    logicListener.freeMemory();
                }
                player = Manager.createPlayer("/data/mid/" + id + ".mid",
                        "audio/midi");
                player.realize();
                vc = (VolumeControl) player.getControl("VolumeControl");
                // Volume runs 0 to 100, so soundLevel 2 gives 80.
                vc.setLevel(soundLevel * 40);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 播放音乐
     */
    public void soundPlay() {
        try {
            if (soundPlay) {
                // A loop count of -1 repeats the track without end.
                player.setLoopCount(-1);
                player.start();
            }
        } catch (Exception e) {

        }

    }


    /**
     * 关闭音乐播放器
     */

    public void soundClose() {
        if (player != null) {
            player.close();
            player = null;
            // sound_id -1 marks that no track is loaded.
            sound_id = -1;
            logicListener.freeMemory();
        }
    }

    /*
     * 停止音乐，非退出，可以继续音乐播放
     */
    public void soundStop() {
        try {
            // 400 is Player.STARTED. Stopping leaves the player at 300, PREFETCHED, which
            // soundResume checks for.
            if (player != null && player.getState() == 400) {
                player.stop();
            }
        } catch (Exception e) {

        }
    }

    void soundResume() {
        try {
            if (player != null && soundPlay && player.getState() == 300) {
                player.setLoopCount(-1);
                player.start();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Map file layout: a big-endian int holding the total length including itself, then the body.
     * chapter 0 picks an m file, 1 an s file and 2 a c file, and index picks within that row.
     */
    void readMap(int chapter, int index) {
        String[][] str = {
                {"m1.data", "m2.data", "m3.data", "m4.data", "m5.data",
                        "m6.data", "m7.data", "m8.data", "m9.data",
                        "m10.data", "m11.data"},
                {"s1.data", "s2.data", "s3.data", "s4.data",},
                {"c1.data", "c2.data", "c3.data", "c4.data", "c5.data",}};
        byte[] buf = new byte[4];

        pInfo.room = null;
        String str2 = "";
        DataInputStream dis;
        try {
            str2 = "map/";

            in = AndroidUtil.getResourceAsStream("/data/" + str2
                    + str[chapter][index]);

            in.read(buf);
            DataInputStream diss = new DataInputStream(new ByteArrayInputStream(buf));
            // The length counts its own four bytes, so a value of 1004 leaves a 1000-byte body.
            buf = new byte[diss.readInt() - 4];
            in.read(buf);
            in.close();
            in = null;
            dis = new DataInputStream(new ByteArrayInputStream(buf));

        } catch (Exception e) {
            e.printStackTrace();
            // When the file cannot be read, pInfo.room stays null and nothing else is loaded.
            buf = null;
            return;
        }

        try {

            // Blocks are read strictly in this order: room, yaler, raidmap, pointer, npc_list,
            // battle_point, prop_list. Changing the order shifts every later read.
            pInfo.room = new short[dis.readShort()][7];
            for (int i = 0; i < pInfo.room.length; i++) {
                for (int ii = 0; ii < pInfo.room[i].length; ii++) {
                    pInfo.room[i][ii] = dis.readShort();
                }
            }
            pInfo.yaler = new short[dis.readShort()][7];
            for (int i = 0; i < pInfo.yaler.length; i++) {
                // Each yaler row carries its own length, which replaces the seven-wide row made
                // above.
                pInfo.yaler[i] = new short[dis.readShort()];
                for (int ii = 0; ii < pInfo.yaler[i].length; ii++) {
                    pInfo.yaler[i][ii] = dis.readShort();
                }
            }
            pInfo.raidmap = new short[dis.readShort()][][][];
            for (int i = 0; i < pInfo.raidmap.length; i++) {
                pInfo.raidmap[i] = new short[dis.readShort()][][];
                for (int ii = 0; ii < pInfo.raidmap[i].length; ii++) {
                    pInfo.raidmap[i][ii] = new short[dis.readShort()][];
                    for (int iii = 0; iii < pInfo.raidmap[i][ii].length; iii++) {
                        pInfo.raidmap[i][ii][iii] = new short[dis.readShort()];
                        for (int iiii = 0; iiii < pInfo.raidmap[i][ii][iii].length; iiii++) {
                            pInfo.raidmap[i][ii][iii][iiii] = dis.readShort();
                        }
                    }
                }
            }
            pointer = new short[dis.readShort()][][];
            for (int i = 0; i < pointer.length; i++) {
                pointer[i] = new short[dis.readShort()][];
                for (int ii = 0; ii < pointer[i].length; ii++) {
                    pointer[i][ii] = new short[dis.readShort()];
                    for (int iii = 0; iii < pointer[i][ii].length; iii++) {
                        pointer[i][ii][iii] = dis.readShort();
                    }
                }
            }

            // Both totals are reset here because the loops below only add to them.
            total_dogface = 0;
            total_boss = 0;
            Info.npc_list = new short[dis.readShort()][];
            for (int i = 0; i < Info.npc_list.length; i++) {
                Info.npc_list[i] = new short[dis.readShort()];
                for (int ii = 0; ii < Info.npc_list[i].length; ii++) {
                    Info.npc_list[i][ii] = dis.readShort();
                }
            }

            pInfo.battle_point = new short[dis.readShort()][][];
            pInfo.point_max = new short[pInfo.battle_point.length];
            for (int i = 0; i < pInfo.battle_point.length; i++) {
                // Each battle point group is a row count, that many four-short rows, then the
                // group's point_max.
                pInfo.battle_point[i] = new short[dis.readShort()][4];
                for (int ii = 0; ii < pInfo.battle_point[i].length; ii++) {
                    for (int iii = 0; iii < 4; iii++) {
                        pInfo.battle_point[i][ii][iii] = dis.readShort();
                    }
                }
                pInfo.point_max[i] = dis.readShort();
                total_dogface += pInfo.point_max[i];
            }

            pInfo.prop_list = new short[dis.readShort()][];
            for (int i = 0; i < pInfo.prop_list.length; i++) {
                pInfo.prop_list[i] = new short[dis.readShort()];
                for (int ii = 0; ii < pInfo.prop_list[i].length; ii++) {
                    pInfo.prop_list[i][ii] = dis.readShort();
                }
            }

            // npc_list[i][0] is the entry count. Entries are six shorts from index 1 with the type
            // at offset 2, so entry 1 reads index 9. Types 2 to 4 count as dogfaces, anything else
            // as a boss.
            for (int i = 0; i < Info.npc_list.length; i++) {
                for (int ii = 0; ii < Info.npc_list[i][0]; ii++) {
                    if (Info.npc_list[i][3 + ii * 6] >= 2
                            && Info.npc_list[i][3 + ii * 6] <= 4) {
                        total_dogface++;
                    } else {
                        total_boss++;
                    }
                }
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private int math_abs(int x) {
        // For Integer.MIN_VALUE the negation overflows and the value comes back unchanged, still
        // negative.
        return x < 0 ? x * -1 : x;
    }

    ByteArrayInputStream bis;
    DataInputStream dis;
    InputStream in;

    public void toolStartInputStream(byte[] buf) {
        try {
            // Uses the shared bis and dis fields, so opening again before toolCloseInputStream
            // replaces the first stream.
            bis = new ByteArrayInputStream(buf);
            dis = new DataInputStream(bis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toolCloseInputStream() {
        try {
            bis.close();
            dis.close();
            bis = null;
            dis = null;
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pack file layout: an int count n, then n int blob sizes, then all blobs back to back.
     * Returns a copy of blob id. With sizes 10, 20 and 30 and id 2, start is 30 and len is 30.
     */
    private byte[] readNpcDataArray(int id, String is) {
        byte[] buff = new byte[4];
        int len = 0, buff_len = 0, start = 0;
        int[] pack_npc;
        try {
            in = AndroidUtil.getResourceAsStream(is);
            in.read(buff);
            toolStartInputStream(buff);
            len = dis.readInt();
            toolCloseInputStream();
            buff = new byte[len * 4];
            pack_npc = new int[len];
            in.read(buff);
            toolStartInputStream(buff);
            for (int i = 0; i < len; i++) {
                pack_npc[i] = dis.readInt();
                buff_len += pack_npc[i];
            }
            toolCloseInputStream();
            buff = new byte[buff_len];
            in.read(buff);
            in.close();

            // start adds up the sizes of every blob before id.
            for (int i = 0; i < pack_npc.length; i++) {
                if (id == i) {
                    len = pack_npc[i];
                    break;
                }
                start += pack_npc[i];
            }
        } catch (Exception e) {
            e.printStackTrace();
            buff = null;
        }
        byte[] b = new byte[len];
        System.arraycopy(buff, start, b, 0, len);
        return b;
    }

    private void readNpcData(int idd, byte[] buf) {
        DataInputStream diss;
        try {
            diss = new DataInputStream(new ByteArrayInputStream(buf));
            buf = null;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // The leading int is read only to step past it.
            diss.readInt();

            // Counts are stored negated in the file, so each one is read back with a minus sign.
            // Every attack or hit box row holds four shorts.
            rang_att[idd] = new short[-diss.readShort()][4];
            for (int i = 0; i < rang_att[idd].length; i++)
                for (int ii = 0; ii < rang_att[idd][i].length; ii++)
                    rang_att[idd][i][ii] = diss.readShort();

            rang_bea[idd] = new short[-diss.readShort()][4];
            for (int i = 0; i < rang_bea[idd].length; i++)
                for (int ii = 0; ii < rang_bea[idd][i].length; ii++)
                    rang_bea[idd][i][ii] = diss.readShort();

            // Frames are a negated group count, then for each group a negated row count of
            // five-short rows.
            Info.frames[idd] = new short[-diss.readShort()][][];
            for (int i = 0; i < Info.frames[idd].length; i++) {
                Info.frames[idd][i] = new short[-diss.readShort()][5];
                for (int ii = 0; ii < Info.frames[idd][i].length; ii++)
                    for (int iii = 0; iii < Info.frames[idd][i][ii].length; iii++)
                        Info.frames[idd][i][ii][iii] = diss.readShort();
            }

            // Actions follow the same pattern, with two-short rows.
            Info.act[idd] = new short[-diss.readShort()][][];
            for (int i = 0; i < Info.act[idd].length; i++) {
                Info.act[idd][i] = new short[-diss.readShort()][2];
                for (int ii = 0; ii < Info.act[idd][i].length; ii++)
                    for (int iii = 0; iii < Info.act[idd][i][ii].length; iii++)
                        Info.act[idd][i][ii][iii] = diss.readShort();
            }
        } catch (IOException ex) {
        }
    }

    public int WIDTH;
    public int HEIGHT;

    public boolean rect2(int x1, int y1, int x2, int y2, int x3, int y3,
                         int x4, int y4) {
        // Strict overlap, so boxes that only share an edge do not collide.
        if (x1 < x4 && x2 > x3 && y1 < y4 && y2 > y3) {
            return true;
        } else {
            return false;
        }
    }

    private boolean inAttackArea(Oneal npc, Oneal oneal) {
        // The target's box is one pixel tall and sits on its y line.
        if (rect2(npc.l_attack, npc.t_attack, npc.r_attack, npc.b_attack,
                oneal.x_left, oneal.y - 1, oneal.x_right, oneal.y)) {
            return true;
        } else {
            return false;
        }
    }

    private void setSectInfo(int chapter, int section, boolean isCoverNpc) {
        sect_no = section;
        sectl = 0;
        sectt = 0;
        // In a room row, [0] and [1] are the section size, and [2] to [5] are the move limits
        // left, right, top and bottom.
        sectr = pInfo.room[section][0];
        sectb = pInfo.room[section][1];

        movel = pInfo.room[section][2];
        movet = pInfo.room[section][4];
        mover = pInfo.room[section][3];
        moveb = pInfo.room[section][5];
    }

    /**
     * Returns the target section of the first exit the player stands on, or -1. The blocked-exit
     * check returns at once, so exits listed after it are not tried in that call.
     */
    private int moveInSect(int chapter, int maxSect) {
        // Section moves are off while canMoveSect is false or super_mod is on.
        if (canMoveSect == false || super_mod) {
            return -1;
        }
        int x = oneal.x;
        int y = oneal.y;

        sectDir = -1;

        for (int i = 0; i < pointer[sect_no].length; i++) {
            // sele_toll 为 9 且 iszgl 为 0 时，第 4 区的 2 号出口和第 5 区的 1 号出口不可通行
            if (sele_toll == 9 && iszgl == 0
                    && ((sect_no == 4 && i == 2) || (sect_no == 5 && i == 1))) {
                return -1;
            }

            if (!inMoveArea(chapter, maxSect, i, x, y))
                continue;
            // Only xMap entries after boss_sect are marked, and only those whose [4] matches
            // maxSect and whose [5] matches this exit.
            int j = boss_sect + 1;
            for (; j < pInfo.xMap[chapter].length; j++) {
                if (pInfo.xMap[chapter][j][4] == maxSect
                        && pInfo.xMap[chapter][j][5] == i) {
                    pInfo.xMap[chapter][j][3] = 1;
                }
            }
            return pointer[sect_no][i][7];
        }
        return -1;
    }

    /**
     * In a pointer row, [2] is the edge 0 to 3, which becomes sectDir 1 to 4. [3] to [6] are the
     * trigger box left, top, right and bottom, [0] and [1] the return spot, and [8] and [9] the
     * entry spot. The player must be inside the box and within 10 px of the edge on that side.
     */
    private boolean inMoveArea(int chapter, int maxSect, int i, int x, int y) {
        boolean b = false;
        if (pointInArea(pointer[sect_no][i][3], pointer[sect_no][i][4],
                pointer[sect_no][i][5], pointer[sect_no][i][6], x, y)) {
            sectDir = pointer[sect_no][i][2] + 1;
            switch (sectDir) {
                case 1:
                    if (x <= pointer[sect_no][i][3] + 10) {
                        b = true;
                        old_sect = sect_no;
                        old_x = pointer[sect_no][i][0] + 10;
                        old_y = pointer[sect_no][i][1];
                        // Per-step shift. With move_speed 200 and move_count_mx 20 it is 10.
                        // move_count_mx must not be zero.
                        move_x = move_speed / move_count_mx;
                        move_y = 0;
                        oneal.x = pointer[sect_no][i][8];
                        oneal.y = pointer[sect_no][i][9];
                        // The player starts move_speed back from the entry spot, while
                        // runTimeControl shrinks move_x * move_count to zero.
                        oneal.x -= move_speed;
                    }
                    break;

                case 2:
                    if (y <= pointer[sect_no][i][4] + 10) {
                        b = true;
                        old_sect = sect_no;
                        old_x = pointer[sect_no][i][0];
                        old_y = pointer[sect_no][i][1] + 10;
                        move_x = 0;
                        move_y = move_speed / move_count_mx;
                        oneal.x = pointer[sect_no][i][8];
                        oneal.y = pointer[sect_no][i][9];
                        oneal.y -= move_speed;
                    }
                    break;

                case 3:
                    if (x >= pointer[sect_no][i][5] - 10) {
                        b = true;
                        old_sect = sect_no;
                        old_x = pointer[sect_no][i][0] - 10;
                        old_y = pointer[sect_no][i][1];
                        move_x = -move_speed / move_count_mx;
                        move_y = 0;
                        oneal.x = pointer[sect_no][i][8];
                        oneal.y = pointer[sect_no][i][9];
                        oneal.x += move_speed;
                    }
                    break;

                case 4:
                    if (y >= pointer[sect_no][i][6] - 10) {
                        b = true;
                        old_sect = sect_no;
                        old_x = pointer[sect_no][i][0];
                        old_y = pointer[sect_no][i][1] - 10;
                        move_x = 0;
                        move_y = -move_speed / move_count_mx - 1;
                        oneal.x = pointer[sect_no][i][8] + 50;
                        oneal.y = pointer[sect_no][i][9];
                        oneal.x -= move_speed;
                    }
                    break;
            }
        }
        return b;
    }

    private boolean pointInArea(int x1, int y1, int x2, int y2, int x, int y) {
        // Bounds are inclusive, unlike rect2.
        if (x >= x1 && x <= x2 && y >= y1 && y <= y2) {
            return true;
        } else {
            return false;
        }
    }

    public boolean inValue(int val, int[] value_list) {
        // A null list counts as no match.
        if (value_list != null) {
            for (int i = 0; i < value_list.length; i++) {
                if (val == value_list[i]) {
                    return true;
                }
            }
        }
        return false;
    }

    private void stop2stand(Oneal oneal) {
        // A null oneal is ignored.
        if (oneal != null) {
            oneal.curAct = 0;
            oneal.act = 0;
            oneal.keep_count = 0;
        }
    }

    public boolean canMoveSect;
    public boolean[] sectEnable;
    public boolean timebl;
    public int boss_sect;

    /**
     * Returns the slot index, which fits in a byte for 20 slots.
     */
    private byte bulletAdd(int type, int x, int y, int z, int cx,
                           int cy, int dir, int enemy_id, int force) {

        if (bullet == null) {
            bullet = new int[20][14];// 每颗子弹 14 个属性
        }
        byte i = 0;
        // A slot is free when its [0] is 0. With none free, slot 0 is reused.
        for (int i2 = 0; i2 < bullet.length; i2++) {
            if (bullet[i2][0] == 0) {
                i = (byte) i2;
                break;
            }
        }

        bullet[i] = null;

        switch (type) {

            case 0:
                // Type 0 is stored as type 1 but with 56 in place of 38.
                bullet[i] = bulletAddOne(type + 1, 1, 56,
                        x, y, z, cx, cy, dir, 24, 13, force, 99, enemy_id);
                break;

            case 1:
                bullet[i] = bulletAddOne(type, 1, 38,
                        x, y, z, cx, cy, dir, 24, 13, force, 99, enemy_id);
                break;
            case 2:
                bullet[i] = bulletAddOne(type, 6, 34,
                        x, y, z, cx, cy, dir, 28, 8, force, 99, enemy_id);
                break;

            case 3:
                bullet[i] = bulletAddOne(type, 7, 47,
                        x, y, z, cx, cy, dir, 46, 5, force, 99, enemy_id);
                break;

            case 4:
                bullet[i] = bulletAddOne(type, 7, 31,
                        x, y, z, cx, cy, dir, 32, 12, force, 99, enemy_id);
                break;
            case 7:
                bullet[i] = bulletAddOne(type, 7, 31,
                        x, y, z, cx, cy, dir, 30, 11, force, 99, enemy_id);
                break;
            case 8:
                bullet[i] = bulletAddOne(type, 2, 13,
                        x, y, z, cx, cy, dir, 12, 5, force, 99, enemy_id);
                break;
            case 16:
                bullet[i] = bulletAddOne(type, 7, 24,
                        x, y, z, cx, cy, dir, 32, 17, force, 99, enemy_id);
                break;
        }
        return i;
    }

}
