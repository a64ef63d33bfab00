/*
 * Gathers int constants for styled-attribute lookups. ATTR_ fields are zero-based positions, and
 * STYLEABLE_ fields are ordered lists of attribute identifiers. A lookup pairs one array with a
 * position numbered against that array, so a position means nothing on its own. The class does not
 * record which position belongs to which array. The same identifier can sit at different positions
 * in different arrays. No methods are declared: the array initializers run once when the class is
 * initialized, and the ATTR_ values are constants fixed at compile time.
 */
package app.resources;

/** Styleable attribute arrays and the indexes into them. */
public final class ResourceIds {
    /**
     * Each ATTR_ value is a zero-based position. So 9 selects the tenth entry of its array and
     * works only with an array of at least 10 entries. Reading past the end of a plain int array
     * throws ArrayIndexOutOfBoundsException. The values in this class run from 0 up to 64, and
     * none is negative.
     */
    public static final int ATTR_A0 = 9;
    /**
     * These are compile-time constants, so code that reads one keeps the value it had when that
     * code was compiled. If a number here changes but a class that reads it is not rebuilt, that
     * class still uses the old position. That position then points at a different entry or past
     * the end of the array.
     */
    public static final int ATTR_A1 = 3;
    public static final int ATTR_A2 = 15;
    /**
     * A value of 0 names the first entry. Many names share 0, such as ATTR_A3, ATTR_B8, ATTR_C5
     * and ATTR_D2. Each counts inside its own array, so equal numbers say nothing about equal
     * attributes. An index must only be used with the array it was numbered for.
     */
    public static final int ATTR_A3 = 0;
    public static final int ATTR_A6 = 7;
    public static final int ATTR_A7 = 16;
    public static final int ATTR_B0 = 10;
    public static final int ATTR_B1 = 4;
    /**
     * ATTR_B2 and ATTR_A7 both hold 16. Either one is valid only on an array of 17 or more
     * entries. That rules out, for example, the 16-entry STYLEABLE_T6, whose last position is 15.
     */
    public static final int ATTR_B2 = 16;
    public static final int ATTR_B3 = 1;
    public static final int ATTR_B6 = 8;
    public static final int ATTR_B7 = 17;
    public static final int ATTR_B8 = 0;
    public static final int ATTR_C0 = 11;
    public static final int ATTR_C1 = 5;
    public static final int ATTR_C3 = 2;
    public static final int ATTR_C5 = 0;
    public static final int ATTR_C6 = 9;
    public static final int ATTR_C7 = 18;
    public static final int ATTR_C8 = 1;
    public static final int ATTR_D0 = 12;
    public static final int ATTR_D1 = 6;
    public static final int ATTR_D2 = 0;
    public static final int ATTR_D5 = 2;
    public static final int ATTR_D6 = 10;
    public static final int ATTR_D7 = 19;
    public static final int ATTR_D8 = 2;
    /**
     * From ATTR_E to ATTR_P the values climb by one, from 0 to 11. If all twelve address one
     * array, it must hold at least 12 entries. STYLEABLE_D, STYLEABLE_R and STYLEABLE_k5 each have
     * exactly 12, so 11 is their last valid position.
     */
    public static final int ATTR_E = 0;
    public static final int ATTR_E0 = 13;
    public static final int ATTR_E1 = 7;
    public static final int ATTR_E3 = 1;
    public static final int ATTR_E5 = 3;
    public static final int ATTR_E6 = 11;
    public static final int ATTR_E7 = 20;
    public static final int ATTR_E8 = 3;
    public static final int ATTR_F = 1;
    public static final int ATTR_F0 = 14;
    public static final int ATTR_F1 = 8;
    public static final int ATTR_F2 = 0;
    public static final int ATTR_F3 = 2;
    public static final int ATTR_F4 = 0;
    public static final int ATTR_F5 = 4;
    public static final int ATTR_F6 = 12;
    public static final int ATTR_F7 = 21;
    public static final int ATTR_F8 = 4;
    public static final int ATTR_G = 2;
    public static final int ATTR_G0 = 15;
    public static final int ATTR_G1 = 9;
    public static final int ATTR_G2 = 1;
    public static final int ATTR_G3 = 3;
    public static final int ATTR_G4 = 1;
    public static final int ATTR_G5 = 5;
    public static final int ATTR_G6 = 13;
    public static final int ATTR_G7 = 22;
    public static final int ATTR_G8 = 5;
    public static final int ATTR_H = 3;
    public static final int ATTR_H0 = 16;
    public static final int ATTR_H1 = 10;
    public static final int ATTR_H3 = 4;
    public static final int ATTR_H4 = 2;
    public static final int ATTR_H5 = 6;
    public static final int ATTR_H6 = 14;
    public static final int ATTR_H7 = 23;
    public static final int ATTR_H8 = 6;
    public static final int ATTR_I = 4;
    public static final int ATTR_I0 = 17;
    public static final int ATTR_I1 = 11;
    public static final int ATTR_I3 = 6;
    public static final int ATTR_I4 = 3;
    public static final int ATTR_I5 = 7;
    public static final int ATTR_I6 = 15;
    public static final int ATTR_I7 = 24;
    public static final int ATTR_I8 = 7;
    public static final int ATTR_J = 5;
    public static final int ATTR_J0 = 18;
    public static final int ATTR_J1 = 12;
    public static final int ATTR_J3 = 7;
    public static final int ATTR_J4 = 4;
    public static final int ATTR_J5 = 8;
    public static final int ATTR_J6 = 16;
    public static final int ATTR_J7 = 25;
    public static final int ATTR_K = 6;
    public static final int ATTR_K0 = 19;
    public static final int ATTR_K1 = 13;
    public static final int ATTR_K2 = 0;
    public static final int ATTR_K3 = 8;
    public static final int ATTR_K5 = 9;
    public static final int ATTR_K6 = 17;
    public static final int ATTR_K7 = 26;
    public static final int ATTR_L = 7;
    public static final int ATTR_L0 = 20;
    public static final int ATTR_L1 = 14;
    public static final int ATTR_L2 = 1;
    public static final int ATTR_L3 = 9;
    /**
     * When an entry is inserted into an array, every index at or after the insertion point for
     * that array must rise by one. For example, inserting at position 0 turns a stored 0 into a
     * reference to the new entry, and the old first entry moves to 1.
     */
    public static final int ATTR_L4 = 0;
    public static final int ATTR_L5 = 10;
    public static final int ATTR_L6 = 18;
    public static final int ATTR_L7 = 27;
    public static final int ATTR_M = 8;
    public static final int ATTR_M0 = 21;
    public static final int ATTR_M1 = 15;
    public static final int ATTR_M2 = 2;
    public static final int ATTR_M4 = 1;
    public static final int ATTR_M5 = 11;
    public static final int ATTR_M6 = 19;
    public static final int ATTR_M7 = 28;
    public static final int ATTR_N = 9;
    public static final int ATTR_N0 = 22;
    public static final int ATTR_N1 = 16;
    public static final int ATTR_N3 = 0;
    public static final int ATTR_N4 = 2;
    public static final int ATTR_N5 = 12;
    public static final int ATTR_N6 = 20;
    public static final int ATTR_N7 = 29;
    public static final int ATTR_O = 10;
    public static final int ATTR_O0 = 23;
    public static final int ATTR_O1 = 17;
    public static final int ATTR_O3 = 1;
    public static final int ATTR_O4 = 3;
    public static final int ATTR_O5 = 13;
    public static final int ATTR_O6 = 21;
    public static final int ATTR_O7 = 30;
    public static final int ATTR_P = 11;
    public static final int ATTR_P0 = 24;
    public static final int ATTR_P1 = 18;
    public static final int ATTR_P3 = 2;
    public static final int ATTR_P4 = 4;
    public static final int ATTR_P5 = 14;
    public static final int ATTR_P6 = 22;
    public static final int ATTR_P7 = 31;
    public static final int ATTR_Q0 = 25;
    public static final int ATTR_Q1 = 19;
    public static final int ATTR_Q3 = 3;
    public static final int ATTR_Q4 = 5;
    public static final int ATTR_Q5 = 15;
    public static final int ATTR_Q6 = 23;
    public static final int ATTR_Q7 = 32;
    public static final int ATTR_R0 = 26;
    public static final int ATTR_R1 = 20;
    public static final int ATTR_R3 = 4;
    public static final int ATTR_R4 = 6;
    public static final int ATTR_R5 = 16;
    public static final int ATTR_R6 = 24;
    public static final int ATTR_R7 = 33;
    public static final int ATTR_S0 = 27;
    public static final int ATTR_S1 = 21;
    public static final int ATTR_S3 = 5;
    public static final int ATTR_S4 = 7;
    public static final int ATTR_S5 = 17;
    public static final int ATTR_S6 = 25;
    public static final int ATTR_S7 = 34;
    /**
     * The values start again at 0 here, after reaching 11 at ATTR_P, and they start again at
     * ATTR_W. Numbers from different runs cannot be compared, because each picks an entry of
     * whichever array it is used with.
     */
    public static final int ATTR_T = 0;
    public static final int ATTR_T0 = 28;
    public static final int ATTR_T1 = 22;
    public static final int ATTR_T3 = 6;
    public static final int ATTR_T4 = 8;
    public static final int ATTR_T5 = 18;
    public static final int ATTR_T7 = 35;
    public static final int ATTR_U = 1;
    public static final int ATTR_U0 = 29;
    public static final int ATTR_U3 = 7;
    public static final int ATTR_U4 = 9;
    public static final int ATTR_U5 = 19;
    public static final int ATTR_U6 = 0;
    public static final int ATTR_U7 = 36;
    public static final int ATTR_V0 = 30;
    public static final int ATTR_V1 = 0;
    public static final int ATTR_V3 = 8;
    public static final int ATTR_V4 = 10;
    public static final int ATTR_V5 = 20;
    public static final int ATTR_V6 = 1;
    public static final int ATTR_V7 = 37;
    public static final int ATTR_W = 0;
    public static final int ATTR_W0 = 31;
    public static final int ATTR_W1 = 1;
    public static final int ATTR_W3 = 9;
    public static final int ATTR_W4 = 11;
    public static final int ATTR_W5 = 21;
    public static final int ATTR_W6 = 2;
    public static final int ATTR_W7 = 38;
    public static final int ATTR_X = 1;
    public static final int ATTR_X0 = 32;
    public static final int ATTR_X4 = 12;
    public static final int ATTR_X6 = 3;
    public static final int ATTR_X7 = 39;
    public static final int ATTR_Y = 2;
    public static final int ATTR_Y0 = 33;
    public static final int ATTR_Y4 = 13;
    public static final int ATTR_Y6 = 4;
    public static final int ATTR_Y7 = 40;
    public static final int ATTR_Z = 3;
    public static final int ATTR_Z0 = 34;
    public static final int ATTR_Z3 = 0;
    public static final int ATTR_Z5 = 0;
    /**
     * Removing an entry from an array means every index after the removed position for that array
     * must drop by one. Any index equal to the new length then reads past the end. With 6 entries,
     * position 5 becomes invalid once one is removed.
     */
    public static final int ATTR_Z6 = 5;
    public static final int ATTR_Z7 = 41;
    public static final int ATTR_a0 = 4;
    /**
     * 35 needs an array with at least 36 entries. The 29-entry STYLEABLE_a and the 30-entry
     * STYLEABLE_z8 are too short for it. Long lists such as STYLEABLE_C or STYLEABLE_W2 are long
     * enough.
     */
    public static final int ATTR_a1 = 35;
    public static final int ATTR_a4 = 1;
    public static final int ATTR_a6 = 1;
    public static final int ATTR_a7 = 6;
    public static final int ATTR_a8 = 42;
    public static final int ATTR_b0 = 5;
    public static final int ATTR_b1 = 36;
    public static final int ATTR_b6 = 2;
    public static final int ATTR_b7 = 7;
    public static final int ATTR_b8 = 43;
    public static final int ATTR_c0 = 6;
    public static final int ATTR_c1 = 37;
    public static final int ATTR_c6 = 3;
    public static final int ATTR_c7 = 8;
    public static final int ATTR_c8 = 44;
    public static final int ATTR_d0 = 7;
    public static final int ATTR_d1 = 39;
    public static final int ATTR_d4 = 0;
    public static final int ATTR_d6 = 4;
    public static final int ATTR_d7 = 9;
    public static final int ATTR_d8 = 45;
    public static final int ATTR_e0 = 8;
    public static final int ATTR_e1 = 40;
    public static final int ATTR_e3 = 0;
    public static final int ATTR_e4 = 1;
    public static final int ATTR_e6 = 5;
    public static final int ATTR_e7 = 10;
    public static final int ATTR_e8 = 46;
    public static final int ATTR_f0 = 9;
    public static final int ATTR_f1 = 41;
    public static final int ATTR_f6 = 6;
    public static final int ATTR_f7 = 12;
    public static final int ATTR_f8 = 47;
    public static final int ATTR_g0 = 10;
    public static final int ATTR_g3 = 0;
    public static final int ATTR_g4 = 0;
    public static final int ATTR_g6 = 7;
    public static final int ATTR_g7 = 14;
    public static final int ATTR_g8 = 48;
    public static final int ATTR_h0 = 11;
    public static final int ATTR_h1 = 0;
    public static final int ATTR_h3 = 1;
    public static final int ATTR_h4 = 1;
    public static final int ATTR_h5 = 0;
    public static final int ATTR_h8 = 49;
    public static final int ATTR_i0 = 12;
    public static final int ATTR_i1 = 1;
    public static final int ATTR_i3 = 2;
    public static final int ATTR_i7 = 0;
    public static final int ATTR_i8 = 50;
    public static final int ATTR_j0 = 13;
    public static final int ATTR_j1 = 2;
    public static final int ATTR_j3 = 3;
    public static final int ATTR_j4 = 0;
    public static final int ATTR_j8 = 51;
    public static final int ATTR_k0 = 14;
    public static final int ATTR_k1 = 3;
    public static final int ATTR_k2 = 0;
    public static final int ATTR_k3 = 4;
    public static final int ATTR_k4 = 1;
    public static final int ATTR_k7 = 0;
    public static final int ATTR_k8 = 52;
    public static final int ATTR_l = 0;
    public static final int ATTR_l0 = 15;
    public static final int ATTR_l1 = 4;
    public static final int ATTR_l2 = 1;
    public static final int ATTR_l3 = 5;
    public static final int ATTR_l4 = 2;
    public static final int ATTR_l7 = 1;
    public static final int ATTR_l8 = 53;
    public static final int ATTR_m = 1;
    public static final int ATTR_m0 = 16;
    public static final int ATTR_m1 = 5;
    public static final int ATTR_m3 = 6;
    public static final int ATTR_m7 = 2;
    public static final int ATTR_m8 = 54;
    public static final int ATTR_n = 2;
    public static final int ATTR_n0 = 17;
    public static final int ATTR_n1 = 6;
    public static final int ATTR_n2 = 0;
    public static final int ATTR_n3 = 7;
    public static final int ATTR_n4 = 0;
    public static final int ATTR_n5 = 0;
    public static final int ATTR_n7 = 3;
    /**
     * 57 is far beyond the mid-sized arrays below, so it can only be used with one of the long
     * lists. The 76-entry STYLEABLE_W2 is one example: there 57 falls well inside positions 0 to
     * 75.
     */
    public static final int ATTR_n8 = 57;
    public static final int ATTR_o = 3;
    public static final int ATTR_o2 = 1;
    public static final int ATTR_o3 = 8;
    public static final int ATTR_o4 = 1;
    public static final int ATTR_o7 = 4;
    public static final int ATTR_o8 = 58;
    public static final int ATTR_p = 4;
    public static final int ATTR_p2 = 2;
    public static final int ATTR_p3 = 9;
    public static final int ATTR_p4 = 2;
    public static final int ATTR_p6 = 0;
    public static final int ATTR_p7 = 5;
    public static final int ATTR_p8 = 59;
    public static final int ATTR_q = 5;
    public static final int ATTR_q1 = 0;
    public static final int ATTR_q2 = 3;
    public static final int ATTR_q3 = 10;
    public static final int ATTR_q5 = 0;
    public static final int ATTR_q6 = 1;
    public static final int ATTR_q7 = 6;
    public static final int ATTR_q8 = 60;
    public static final int ATTR_r = 6;
    public static final int ATTR_r0 = 0;
    public static final int ATTR_r1 = 1;
    public static final int ATTR_r2 = 4;
    public static final int ATTR_r3 = 11;
    public static final int ATTR_r5 = 1;
    public static final int ATTR_r6 = 2;
    public static final int ATTR_r7 = 7;
    public static final int ATTR_r8 = 61;
    public static final int ATTR_s = 7;
    public static final int ATTR_s0 = 1;
    public static final int ATTR_s2 = 5;
    public static final int ATTR_s3 = 12;
    public static final int ATTR_s4 = 0;
    public static final int ATTR_s5 = 2;
    public static final int ATTR_s7 = 8;
    public static final int ATTR_s8 = 62;
    public static final int ATTR_t0 = 2;
    public static final int ATTR_t1 = 0;
    public static final int ATTR_t2 = 6;
    public static final int ATTR_t3 = 13;
    public static final int ATTR_t4 = 1;
    public static final int ATTR_t5 = 3;
    public static final int ATTR_t6 = 0;
    public static final int ATTR_t7 = 9;
    public static final int ATTR_t8 = 63;
    public static final int ATTR_u0 = 3;
    public static final int ATTR_u1 = 1;
    public static final int ATTR_u2 = 7;
    public static final int ATTR_u3 = 14;
    public static final int ATTR_u4 = 2;
    public static final int ATTR_u5 = 4;
    public static final int ATTR_u6 = 1;
    public static final int ATTR_u7 = 10;
    /**
     * 64 is the largest index in the class. STYLEABLE_j7 has exactly 65 entries, so 64 is the last
     * valid position in it. An array used with this index cannot lose a single entry without the
     * read going out of range.
     */
    public static final int ATTR_u8 = 64;
    public static final int ATTR_v = 0;
    public static final int ATTR_v0 = 4;
    public static final int ATTR_v1 = 2;
    public static final int ATTR_v2 = 8;
    public static final int ATTR_v3 = 15;
    public static final int ATTR_v5 = 5;
    public static final int ATTR_v6 = 2;
    public static final int ATTR_v7 = 11;
    public static final int ATTR_w = 1;
    public static final int ATTR_w0 = 5;
    public static final int ATTR_w2 = 9;
    public static final int ATTR_w3 = 16;
    public static final int ATTR_w5 = 6;
    public static final int ATTR_w6 = 3;
    public static final int ATTR_w7 = 12;
    public static final int ATTR_w8 = 0;
    public static final int ATTR_x = 2;
    public static final int ATTR_x0 = 6;
    public static final int ATTR_x1 = 0;
    public static final int ATTR_x2 = 10;
    public static final int ATTR_x3 = 19;
    public static final int ATTR_x5 = 7;
    public static final int ATTR_x6 = 4;
    public static final int ATTR_x7 = 13;
    public static final int ATTR_x8 = 1;
    public static final int ATTR_y0 = 7;
    public static final int ATTR_y1 = 1;
    public static final int ATTR_y2 = 11;
    public static final int ATTR_y3 = 20;
    public static final int ATTR_y5 = 8;
    public static final int ATTR_y6 = 5;
    public static final int ATTR_y7 = 14;
    public static final int ATTR_y8 = 2;
    public static final int ATTR_z0 = 8;
    public static final int ATTR_z1 = 2;
    public static final int ATTR_z2 = 12;
    public static final int ATTR_z5 = 9;
    public static final int ATTR_z6 = 6;
    /**
     * 15 is valid on arrays of 16 or more entries. In STYLEABLE_T6, which has exactly 16, it is
     * the last slot. The 19-entry STYLEABLE_R2 leaves three more positions after it.
     */
    public static final int ATTR_z7 = 15;
    /**
     * The final modifier fixes only the array reference. Elements can still be assigned, and every
     * reader shares the same array object, so one write changes the lookup for all callers.
     * STYLEABLE_A has 7 entries, at positions 0 to 6. Its first value, 16842804, is also the first
     * value of STYLEABLE_A8, STYLEABLE_B, STYLEABLE_m4, STYLEABLE_q0 and STYLEABLE_v8.
     */
    public static final int[] STYLEABLE_A = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Two entries, so only positions 0 and 1 are valid. An index such as ATTR_A1, which holds 3,
     * reads past the end if used here.
     */
    public static final int[] STYLEABLE_A4 = {2130969544, 2130969547};
    /**
     * 2130969693 and 2130969696 sit at positions 7 and 8 here but at 17 and 18 in STYLEABLE_V, and
     * they make up all of STYLEABLE_f4 at 0 and 1. The same identifier takes a different position
     * in each array that lists it, which is why every index is bound to one array.
     */
    public static final int[] STYLEABLE_A5 = {2130968899, 2130968900, 2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130969693, 2130969696, 2130969775, 2130969776};
    /**
     * 2130968670 is at position 7 here, 1 in STYLEABLE_N8, 0 in STYLEABLE_R and STYLEABLE_K4, 3 in
     * STYLEABLE_V and 4 in STYLEABLE_Y5. In the same way, STYLEABLE_c's only value, 16843071, is
     * at position 4 here.
     */
    public static final int[] STYLEABLE_A8 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968670};
    /**
     * 22 entries, at positions 0 to 21. Its last four values also appear in STYLEABLE_T6, but at
     * positions 12 to 15 there, so indexes for one cannot be reused for the other.
     */
    public static final int[] STYLEABLE_B = {16842804, 2130968654, 2130968655, 2130968656, 2130968657, 2130968658, 2130968983, 2130968984, 2130968985, 2130968986, 2130968988, 2130968989, 2130968990, 2130968991, 2130969009, 2130969067, 2130969101, 2130969110, 2130969276, 2130969362, 2130969839, 2130969894};
    public static final int[] STYLEABLE_B4 = {2130968644, 2130968930, 2130969279, 2130969499, 2130969522, 2130969725};
    public static final int[] STYLEABLE_B5 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969129, 2130969130, 2130969273, 2130969274, 2130969908, 2130969909, 2130969910, 2130969911, 2130969912, 2130969916, 2130969917, 2130969918, 2130969922, 2130969965, 2130969966, 2130969967, 2130969969};
    /**
     * The longest values in these lists, just above 2,130,970,000, still fit under
     * Integer.MAX_VALUE, 2,147,483,647, so they are plain int literals. A value past that limit
     * would not compile as an int. This list is long enough for every index value in the class, 0
     * to 64.
     */
    public static final int[] STYLEABLE_C = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968616, 2130968621, 2130968622, 2130968623, 2130968624, 2130968651, 2130968706, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968736, 2130968737, 2130968763, 2130968772, 2130968841, 2130968842, 2130968843, 2130968845, 2130968846, 2130968847, 2130968848, 2130968865, 2130968867, 2130968878, 2130968908, 2130968961, 2130968966, 2130968967, 2130968973, 2130968978, 2130968995, 2130968996, 2130969001, 2130969002, 2130969004, 2130969156, 2130969176, 2130969365, 2130969366, 2130969367, 2130969368, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969570, 2130969571, 2130969572, 2130969601, 2130969603, 2130969631, 2130969633, 2130969634, 2130969635, 2130969678, 2130969686, 2130969688, 2130969689, 2130969745, 2130969746, 2130969802, 2130969862, 2130969864, 2130969865, 2130969866, 2130969868, 2130969869, 2130969870, 2130969871, 2130969882, 2130969883, 2130969952, 2130969953, 2130969955, 2130969956, 2130970001, 2130970016, 2130970017, 2130970018, 2130970020, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025, 2130970026};
    /**
     * A single entry, so only position 0 is valid. STYLEABLE_j2 starts with the same value and
     * adds a second one, so position 1 exists there but not here.
     */
    public static final int[] STYLEABLE_C2 = {2130968687};
    /**
     * 2130969280 is at position 1 here and at position 5 in STYLEABLE_K8, another example of one
     * identifier needing a different index per array.
     */
    public static final int[] STYLEABLE_C4 = {2130968949, 2130969280};
    public static final int[] STYLEABLE_D = {2130968662, 2130968672, 2130968677, 2130968679, 2130968680, 2130968681, 2130969158, 2130969159, 2130969459, 2130969541, 2130969999, 2130970000};
    public static final int[] STYLEABLE_D3 = {16843277, 2130968944, 2130968945, 2130968946, 2130968947, 2130969539, 2130969632, 2130970027, 2130970028, 2130970029};
    public static final int[] STYLEABLE_D4 = {2130969836, 2130969837, 2130969838};
    public static final int[] STYLEABLE_E2 = {2130969258, 2130969363};
    public static final int[] STYLEABLE_E4 = {16843093, 16843097, 16843173, 2130969400, 2130969693};
    public static final int[] STYLEABLE_H2 = {2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108};
    public static final int[] STYLEABLE_I2 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969100, 2130969109, 2130969110, 2130969111, 2130969984};
    public static final int[] STYLEABLE_J2 = {16843017, 16843264, 2130969113};
    /**
     * 12 entries, starting at 16843552. STYLEABLE_R2 lists the same run but starts one value
     * earlier, at 16843551. So 16843552 is position 0 here and position 1 there, and every shared
     * value sits one slot later in R2.
     */
    public static final int[] STYLEABLE_J8 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969975};
    public static final int[] STYLEABLE_K4 = {2130968670, 2130969005, 2130969234, 2130969235, 2130969241, 2130969242, 2130969247, 2130969248, 2130969250, 2130969262, 2130969263, 2130969264, 2130969275, 2130969483};
    public static final int[] STYLEABLE_K8 = {16842960, 2130968659, 2130968886, 2130968887, 2130968999, 2130969280, 2130969519, 2130969578, 2130969759, 2130969976, 2130969978};
    public static final int[] STYLEABLE_L8 = {2130968890, 2130969644, 2130969645, 2130969646, 2130969647};
    public static final int[] STYLEABLE_M3 = {16843191, 16843192, 16843193, 16843194, 2130969237, 2130969251, 2130969252, 2130969259, 2130969260, 2130969264};
    public static final int[] STYLEABLE_M8 = {16842752, 16842970, 2130969564, 2130969567, 2130969905};
    public static final int[] STYLEABLE_N2 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] STYLEABLE_N8 = {16842964, 2130968670, 2130968671};
    public static final int[] STYLEABLE_O2 = {16843173, 16844052};
    /**
     * Its one value, 16842948, is position 0 in STYLEABLE_W2, STYLEABLE_Z1, STYLEABLE_a2,
     * STYLEABLE_c2 and STYLEABLE_k5, and position 1 in STYLEABLE_X2.
     */
    public static final int[] STYLEABLE_O8 = {16842948};
    public static final int[] STYLEABLE_P2 = {2130968632, 2130968698, 2130968724, 2130968907, 2130968928, 2130969177, 2130969178, 2130969179, 2130969180, 2130969561, 2130969654, 2130969655, 2130969658, 2130970008};
    public static final int[] STYLEABLE_P8 = {16842960, 16842994, 16842995};
    public static final int[] STYLEABLE_Q = {16843065, 2130969146, 2130969183, 2130969489, 2130969720, 2130969722, 2130969965, 2130969968, 2130969970};
    public static final int[] STYLEABLE_Q2 = {2130969563, 2130969565, 2130969566, 2130969569};
    public static final int[] STYLEABLE_R = {2130968670, 2130969005, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969149, 2130969532, 2130969563, 2130969565, 2130969566};
    /**
     * 19 entries, at positions 0 to 18. An index of 15, such as ATTR_z7, is valid here with three
     * positions after it.
     */
    public static final int[] STYLEABLE_R2 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968931, 2130969120, 2130969522, 2130969524, 2130969975, 2130969977, 2130969979};
    public static final int[] STYLEABLE_S = {16843072, 2130969239};
    /**
     * STYLEABLE_S2 and STYLEABLE_U2 both have 21 entries and match at positions 0 to 15. At 16
     * they part: 2130970010 is at 16 here but at 17 in STYLEABLE_U2, where 2130970009 comes first.
     * An index taken from one of them lands on a different value in the other.
     */
    public static final int[] STYLEABLE_S2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968931, 2130969120, 2130969522, 2130969524, 2130969977, 2130969979, 2130970010, 2130970011, 2130970012, 2130970013, 2130970014};
    public static final int[] STYLEABLE_T2 = {2130968931, 2130968982, 2130969120, 2130969269, 2130969524, 2130969578, 2130969580, 2130969581, 2130969582, 2130969583, 2130969738, 2130969977};
    public static final int[] STYLEABLE_T6 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969101, 2130969110, 2130969839, 2130969894};
    public static final int[] STYLEABLE_U1 = {2130969285, 2130969286};
    public static final int[] STYLEABLE_U2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968931, 2130969120, 2130969522, 2130969524, 2130969977, 2130969979, 2130970009, 2130970010, 2130970011, 2130970012, 2130970013};
    public static final int[] STYLEABLE_V = {16843039, 16843040, 16843840, 2130968670, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968695, 2130968696, 2130968697, 2130969125, 2130969563, 2130969565, 2130969566, 2130969569, 2130969693, 2130969696};
    public static final int[] STYLEABLE_V2 = {2130969120, 2130969524, 2130969525, 2130969526, 2130969543, 2130969545, 2130969546, 2130969981, 2130969982, 2130969983, 2130970003, 2130970004, 2130970005};
    /**
     * 76 entries, at positions 0 to 75. The largest index in the class, 64, fits here with eleven
     * positions to spare.
     */
    public static final int[] STYLEABLE_W2 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968684, 2130968685, 2130968686, 2130968758, 2130968888, 2130968889, 2130969128, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969349, 2130969357, 2130969460, 2130969464, 2130969488, 2130969492};
    public static final int[] STYLEABLE_X1 = {16843173, 16843551, 16844359, 2130968630, 2130969272};
    public static final int[] STYLEABLE_X2 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968971, 2130968976, 2130969482, 2130969723};
    public static final int[] STYLEABLE_X3 = {16843237, 2130968743, 2130968766, 2130968768, 2130968769, 2130968770, 2130969652, 2130969693, 2130969696, 2130969769, 2130969775, 2130969776};
    public static final int[] STYLEABLE_X5 = {2130969740, 2130969741, 2130969742};
    /**
     * 2130968738 is at position 2 here but at position 0 in STYLEABLE_Y3 and STYLEABLE_c4.
     */
    public static final int[] STYLEABLE_Y1 = {16843015, 2130968731, 2130968738, 2130968739};
    public static final int[] STYLEABLE_Y2 = {16842931, 16842996, 16842997, 16843137};
    /**
     * Same contents as STYLEABLE_c4, in the same order, but a separate array object. So == and
     * Object.equals between them return false, while java.util.Arrays.equals returns true. A write
     * to one is not seen through the other.
     */
    public static final int[] STYLEABLE_Y3 = {2130968738, 2130969993};
    public static final int[] STYLEABLE_Y5 = {16843039, 2130968613, 2130968642, 2130968667, 2130968670, 2130968671, 2130969005, 2130969457};
    public static final int[] STYLEABLE_Z1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968640, 2130968641, 2130968684, 2130968685, 2130968686, 2130968758, 2130968888, 2130968889, 2130968982, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969128, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969349, 2130969357, 2130969522, 2130969523, 2130969578, 2130969586, 2130969595, 2130969625, 2130969626, 2130969627, 2130969975, 2130969977, 2130969979, 2130970006};
    public static final int[] STYLEABLE_Z2 = {2130969181, 2130969185};
    public static final int[] STYLEABLE_Z4 = {2130969131, 2130969245, 2130969484};
    /**
     * 29 entries, at positions 0 to 28. Any index of 29 or more reads past the end.
     */
    public static final int[] STYLEABLE_a = {2130968661, 2130968668, 2130968669, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968938, 2130968970, 2130968971, 2130969005, 2130969132, 2130969148, 2130969156, 2130969157, 2130969161, 2130969182, 2130969246, 2130969380, 2130969533, 2130969602, 2130969623, 2130969624, 2130969784, 2130969788, 2130969930, 2130969944};
    public static final int[] STYLEABLE_a2 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968684, 2130968685, 2130968686, 2130968758, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968885, 2130968888, 2130968889, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969128, 2130969279, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969349, 2130969350, 2130969357};
    public static final int[] STYLEABLE_a3 = {16843436, 16843437};
    public static final int[] STYLEABLE_a5 = {16842931, 16842964, 16842973, 16843039, 2130968708, 2130968974, 2130968975, 2130968993, 2130969005, 2130969131, 2130969235, 2130969238, 2130969240, 2130969241, 2130969242, 2130969244, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969261, 2130969264, 2130969266, 2130969483, 2130969693, 2130969696, 2130969779, 2130969780, 2130969781, 2130969782, 2130969959};
    /**
     * Its one value, 16842931, is also the first value of STYLEABLE_Y2, STYLEABLE_a5 and
     * STYLEABLE_e2. Each of those has more entries, so positions above 0 exist there but not here.
     */
    public static final int[] STYLEABLE_b = {16842931};
    public static final int[] STYLEABLE_b2 = {2130968891, 2130969591};
    public static final int[] STYLEABLE_b3 = {2130968663, 2130968664, 2130968665, 2130968666};
    public static final int[] STYLEABLE_b4 = {2130968972, 2130968974, 2130968975, 2130968977};
    public static final int[] STYLEABLE_b5 = {2130968816, 2130969834};
    /**
     * Its one value, 16843071, is at position 4 in STYLEABLE_A8. Only index 0 applies to this
     * array.
     */
    public static final int[] STYLEABLE_c = {16843071};
    public static final int[] STYLEABLE_c2 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968640, 2130968641, 2130968684, 2130968685, 2130968686, 2130968758, 2130968884, 2130968888, 2130968889, 2130968959, 2130968982, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969128, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969332, 2130969333, 2130969334, 2130969335, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969349, 2130969357, 2130969522, 2130969523, 2130969578, 2130969586, 2130969595, 2130969627, 2130969977, 2130969979};
    public static final int[] STYLEABLE_c3 = {2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407};
    public static final int[] STYLEABLE_c4 = {2130968738, 2130969993};
    public static final int[] STYLEABLE_c5 = {2130968650, 2130968979, 2130968980, 2130968981, 2130969361, 2130969456, 2130969463, 2130969527, 2130969537, 2130969549, 2130969653, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969960, 2130969961, 2130969962};
    /**
     * Zero entries, so no index is valid. A loop over it runs no times, and any direct element
     * read throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] STYLEABLE_d = new int[0];
    public static final int[] STYLEABLE_d2 = {2130969271, 2130969772};
    public static final int[] STYLEABLE_d3 = {16843296};
    public static final int[] STYLEABLE_d5 = {16843126, 16843465, 2130969560};
    public static final int[] STYLEABLE_e = {2130968661, 2130968668, 2130968828, 2130969132, 2130969788, 2130969944};
    public static final int[] STYLEABLE_e2 = {16842931, 2130969282, 2130969283, 2130969284, 2130969336, 2130969347, 2130969348};
    public static final int[] STYLEABLE_e5 = {2130969766};
    public static final int[] STYLEABLE_f = {2130969034, 2130969188};
    public static final int[] STYLEABLE_f2 = {2130968649, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968939, 2130968940, 2130968941, 2130969485};
    public static final int[] STYLEABLE_f3 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968670, 2130968671, 2130968916, 2130969005, 2130969161, 2130969163, 2130969165, 2130969166, 2130969169, 2130969170, 2130969652, 2130969693, 2130969696, 2130969775, 2130969776};
    public static final int[] STYLEABLE_f4 = {2130969693, 2130969696};
    public static final int[] STYLEABLE_f5 = {16842972, 16843551, 2130969324, 2130969522, 2130970006};
    public static final int[] STYLEABLE_g = {16842994, 2130968733, 2130968734, 2130969369, 2130969370, 2130969528, 2130969728, 2130969734};
    public static final int[] STYLEABLE_g1 = {2130968765, 2130968784, 2130968785, 2130968786, 2130969690, 2130969735, 2130969737};
    public static final int[] STYLEABLE_g2 = {2130968647, 2130968648, 2130968682, 2130968840, 2130968987, 2130969124, 2130969744, 2130969907};
    public static final int[] STYLEABLE_g5 = {2130969430};
    /**
     * Same six values in the same order as STYLEABLE_j6, as a separate array object. Position
     * numbers carry over between the two, but a change to the elements of one leaves the other as
     * it was.
     */
    public static final int[] STYLEABLE_h = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_h2 = {2130969005};
    public static final int[] STYLEABLE_h6 = {16842930, 16843126, 16843131, 16843362, 2130969602};
    public static final int[] STYLEABLE_h7 = {2130969889};
    public static final int[] STYLEABLE_i = {16842960, 16843161};
    public static final int[] STYLEABLE_i2 = {2130968831, 2130969005, 2130969045, 2130969147, 2130969724, 2130969732};
    public static final int[] STYLEABLE_i4 = {16843958, 16844159, 2130969362};
    public static final int[] STYLEABLE_i5 = {2130969490, 2130969998};
    public static final int[] STYLEABLE_i6 = {16842960, 2130968890};
    public static final int[] STYLEABLE_j = {16843161, 16843849, 16843850, 16843851};
    public static final int[] STYLEABLE_j2 = {2130968687, 2130968688};
    public static final int[] STYLEABLE_j5 = {2130969562, 2130969568};
    public static final int[] STYLEABLE_j6 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Exactly 65 entries, at positions 0 to 64. This matches the highest index in the class, so
     * this array has no spare slot at the end.
     */
    public static final int[] STYLEABLE_j7 = {16842766, 16842906, 16843039, 16843071, 16843088, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969036, 2130969133, 2130969134, 2130969135, 2130969136, 2130969152, 2130969153, 2130969154, 2130969155, 2130969573, 2130969574, 2130969575, 2130969576, 2130969577, 2130969588, 2130969589, 2130969590, 2130969615, 2130969616, 2130969617, 2130969693, 2130969696, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969789, 2130969790, 2130969791};
    public static final int[] STYLEABLE_k = {16842964, 16843919, 16844096, 2130969005, 2130969035, 2130969359, 2130969360, 2130969773};
    public static final int[] STYLEABLE_k5 = {16842948, 16842987, 16842993, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969281, 2130969650, 2130969743, 2130969758};
    public static final int[] STYLEABLE_k6 = {16843161};
    public static final int[] STYLEABLE_l5 = {2130969190};
    public static final int[] STYLEABLE_l6 = {2130968952};
    public static final int[] STYLEABLE_m2 = {16842766, 2130968670, 2130968671, 2130968705, 2130969005, 2130969022, 2130969057, 2130969058, 2130969147, 2130969160, 2130969461, 2130969619, 2130969652, 2130969693, 2130969696, 2130969724, 2130969991};
    /**
     * Shares 16844159 and 2130969362 at positions 1 and 2 with STYLEABLE_i4. The two arrays differ
     * only at position 0, so indexes 1 and 2 select the same values in both.
     */
    public static final int[] STYLEABLE_m4 = {16842804, 16844159, 2130969362};
    public static final int[] STYLEABLE_m5 = {2130968694};
    public static final int[] STYLEABLE_m6 = {16843044, 16843045, 16843074, 2130969727, 2130969751, 2130969798, 2130969799, 2130969803, 2130969913, 2130969914, 2130969915, 2130969964, 2130969971, 2130969972};
    /**
     * Its single value, 2130969993, is position 1 in STYLEABLE_Y3 and STYLEABLE_c4, so the same
     * identifier needs index 0 here and index 1 there.
     */
    public static final int[] STYLEABLE_n6 = {2130969993};
    public static final int[] STYLEABLE_o0 = {2130968629};
    public static final int[] STYLEABLE_o1 = {2130969184, 2130969186, 2130969187};
    public static final int[] STYLEABLE_o5 = {16842970, 16843039, 16843296, 16843364, 2130968821, 2130968883, 2130968951, 2130969126, 2130969171, 2130969278, 2130969628, 2130969629, 2130969676, 2130969677, 2130969783, 2130969792, 2130970007};
    public static final int[] STYLEABLE_o6 = {16842754, 16842994, 16843087};
    public static final int[] STYLEABLE_p0 = {16843071, 16843072, 2130968740, 2130968741, 2130968742, 2130968744, 2130968745, 2130968746, 2130968899, 2130968900, 2130968902, 2130968903, 2130968905};
    public static final int[] STYLEABLE_p1 = {2130968817, 2130968820};
    public static final int[] STYLEABLE_p5 = {2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921};
    public static final int[] STYLEABLE_q0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968766, 2130968767, 2130968770, 2130968771, 2130968773, 2130968774, 2130968775, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968788, 2130968789, 2130968790, 2130968792, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130969022, 2130969147, 2130969162, 2130969168, 2130969652, 2130969693, 2130969696, 2130969724, 2130969884, 2130969899};
    public static final int[] STYLEABLE_q4 = {2130968819, 2130969270};
    public static final int[] STYLEABLE_r4 = {2130969532, 2130969785, 2130969931};
    public static final int[] STYLEABLE_s1 = {2130968818, 2130969430, 2130969691};
    /**
     * 26 entries, at positions 0 to 25.
     */
    public static final int[] STYLEABLE_s6 = {2130969806, 2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969829, 2130969831, 2130969832, 2130969833};
    public static final int[] STYLEABLE_t = {2130969767, 2130969768, 2130969770, 2130969771};
    public static final int[] STYLEABLE_u = {2130969354, 2130969355, 2130969356};
    public static final int[] STYLEABLE_v4 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] STYLEABLE_v8 = {16842804, 2130969020, 2130969021};
    public static final int[] STYLEABLE_w1 = {2130968832, 2130968833, 2130968834, 2130968906, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969051, 2130969112, 2130969462, 2130969666, 2130969668, 2130969774, 2130969930, 2130969932, 2130969933, 2130969940, 2130969951};
    public static final int[] STYLEABLE_w4 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968631, 2130968892, 2130969169, 2130969170, 2130969542, 2130969721, 2130969958};
    public static final int[] STYLEABLE_x4 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969618, 2130969777};
    public static final int[] STYLEABLE_y = {16843033, 2130969757, 2130969928, 2130969929};
    public static final int[] STYLEABLE_y4 = {2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498};
    public static final int[] STYLEABLE_z = {16843074, 2130969919, 2130969920, 2130969921};
    public static final int[] STYLEABLE_z3 = {2130968764, 2130969690, 2130969737};
    public static final int[] STYLEABLE_z4 = {2130968640, 2130968641, 2130968982, 2130969521, 2130969523, 2130969578, 2130969625, 2130969626, 2130969627, 2130969977};
    /**
     * 30 entries, at positions 0 to 29. An index of 30 or more reads past the end.
     */
    public static final int[] STYLEABLE_z8 = {16842927, 16843072, 2130968732, 2130968829, 2130968830, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130969380, 2130969381, 2130969458, 2130969483, 2130969530, 2130969531, 2130969602, 2130969784, 2130969786, 2130969787, 2130969930, 2130969934, 2130969935, 2130969936, 2130969937, 2130969938, 2130969939, 2130969942, 2130969943};
}
