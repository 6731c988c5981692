/*
 * Gathers int resource ids into public static final fields that other code reads by name through
 * the class, with no methods and no mutable state. The first part sets each id from an integer
 * literal, one group per letter with a bare field plus numbered variants, upper case groups
 * declared before lower case ones. The second part copies each id from a field of the generated
 * R.string class, so those values follow the resource build rather than a literal written here.
 * Literal-initialized fields are compile-time constants that javac copies into the classes using
 * them, so a changed literal reaches callers only once they are recompiled.
 */
package app.resources;

/**
 * Abstract with no declared constructor or methods, so it cannot be instantiated directly and
 * serves only as a holder whose members are read as ResourceIds.name.
 */
public abstract class ResourceIds {

    //***Upper case resources***
    //A (alphabet)
    public static final int idUpperA = 2131886157;
    /**
     * Each letter's fields rise with the suffix, here from idUpperA at 2131886157 through A0 at
     * 2131886301 to A7 at 2131887210, but the steps between suffixes are uneven, so one suffix's
     * id cannot be derived from another's.
     */
    public static final int idUpperA0 = 2131886301;
    /**
     * Ids sharing a suffix form one block across letters, rising from A to Z: the upper case
     * suffix 1 block runs from A1 at 2131886463 to Z1 at 2131886498, and the lower case suffix 1
     * block, 2131886388 to 2131886462, ends just below it.
     */
    public static final int idUpperA1 = 2131886463;
    /**
     * Across the whole literal table the blocks come in the order lower bare, upper bare, lower 0,
     * upper 0, and so on up to upper 7, with no overlap, so no two literal fields share a value
     * and sorting the ids numerically orders them by suffix first, then case, then letter.
     */
    public static final int idUpperA2 = 2131886525;
    /**
     * Neighbouring letters are not reliably one apart: A3 at 2131886623 plus 4 gives 2131886627,
     * which is D3, while E3 is 2131886645, so stepping from A3 by the letter offset would silently
     * pick the wrong field.
     */
    public static final int idUpperA3 = 2131886623;
    /**
     * The upper case suffix 4 block starts here at 2131886857 and ends at Z4, 2131886930; the
     * lower case suffix 4 block below it stops at z4, 2131886853, and no field here takes the
     * three values in between.
     */
    public static final int idUpperA4 = 2131886857;
    /**
     * A5, at 2131886984, is the lowest upper case suffix 5 value, four above z5 at 2131886980; the
     * block climbs to Z5 at 2131887024.
     */
    public static final int idUpperA5 = 2131886984;
    /**
     * The upper case suffix 6 block spans A6 at 2131887088 to Z6 at 2131887140, just after the
     * lower case suffix 6 block, whose top is z6 at 2131887086.
     */
    public static final int idUpperA6 = 2131887088;
    /**
     * A7, at 2131887210, is one above z7 at 2131887209, the highest lower case id, so the upper
     * case suffix 7 block begins immediately after the lower case one.
     */
    public static final int idUpperA7 = 2131887210;

    //B (alphabet)
    public static final int idUpperB = 2131886158;
    /**
     * B0 is 2131886303, two above A0; no field in the table holds 2131886302, so gaps appear even
     * inside a single block.
     */
    public static final int idUpperB0 = 2131886303;
    public static final int idUpperB1 = 2131886467;
    public static final int idUpperB2 = 2131886526;
    public static final int idUpperB3 = 2131886624;
    /**
     * B4 through F4 run consecutively from 2131886861 to 2131886865, four above A4, and G4 then
     * jumps to 2131886869.
     */
    public static final int idUpperB4 = 2131886861;
    /**
     * B5 at 2131886986 and C5 at 2131886987 are one apart, while A5 and B5 differ by two.
     */
    public static final int idUpperB5 = 2131886986;
    public static final int idUpperB6 = 2131887090;
    /**
     * B7 through F7 hold the consecutive values 2131887211 to 2131887215, after which G7 jumps to
     * 2131887224.
     */
    public static final int idUpperB7 = 2131887211;

    //C (alphabet)
    public static final int idUpperC = 2131886159;
    /**
     * A letter's fields are scattered across the suffix blocks rather than kept together: C0 at
     * 2131886304 sits among the other suffix 0 ids, 908 below C7 at 2131887212.
     */
    public static final int idUpperC0 = 2131886304;
    public static final int idUpperC1 = 2131886468;
    /**
     * C2 is 2131886527 and D2 is 2131886529, so the value between them belongs to no field.
     */
    public static final int idUpperC2 = 2131886527;
    public static final int idUpperC3 = 2131886625;
    public static final int idUpperC4 = 2131886862;
    public static final int idUpperC5 = 2131886987;
    public static final int idUpperC6 = 2131887091;
    public static final int idUpperC7 = 2131887212;

    //D (alphabet)
    public static final int idUpperD = 2131886160;
    /**
     * D0 at 2131886305 and E0 at 2131886306 are adjacent, but F0 is 2131886312, six further on.
     */
    public static final int idUpperD0 = 2131886305;
    public static final int idUpperD1 = 2131886470;
    public static final int idUpperD2 = 2131886529;
    public static final int idUpperD3 = 2131886627;
    public static final int idUpperD4 = 2131886863;
    public static final int idUpperD5 = 2131886988;
    /**
     * C6, D6 and E6 are 2131887091, 2131887093 and 2131887094, and F6 then jumps eleven to
     * 2131887105.
     */
    public static final int idUpperD6 = 2131887093;
    public static final int idUpperD7 = 2131887213;

    //E (alphabet)
    public static final int idUpperE = 2131886161;
    public static final int idUpperE0 = 2131886306;
    public static final int idUpperE1 = 2131886473;
    public static final int idUpperE2 = 2131886530;
    /**
     * E3 at 2131886645 is 18 above D3 at 2131886627, tied with the step from Q3 to R3 as the
     * widest between neighbours in the upper case suffix 3 block.
     */
    public static final int idUpperE3 = 2131886645;
    public static final int idUpperE4 = 2131886864;
    public static final int idUpperE5 = 2131886990;
    public static final int idUpperE6 = 2131887094;
    public static final int idUpperE7 = 2131887214;

    //F (alphabet)
    public static final int idUpperF = 2131886162;
    /**
     * F0 at 2131886312 and G0 at 2131886314 leave 2131886313 to no field, and H0 jumps on to
     * 2131886322.
     */
    public static final int idUpperF0 = 2131886312;
    public static final int idUpperF1 = 2131886474;
    public static final int idUpperF2 = 2131886531;
    public static final int idUpperF3 = 2131886647;
    public static final int idUpperF4 = 2131886865;
    public static final int idUpperF5 = 2131886991;
    public static final int idUpperF6 = 2131887105;
    public static final int idUpperF7 = 2131887215;

    //G (alphabet)
    public static final int idUpperG = 2131886165;
    public static final int idUpperG0 = 2131886314;
    public static final int idUpperG1 = 2131886476;
    public static final int idUpperG2 = 2131886532;
    public static final int idUpperG3 = 2131886648;
    /**
     * G4, H4 and I4 step by four and then nine: 2131886869, 2131886873 and 2131886882.
     */
    public static final int idUpperG4 = 2131886869;
    public static final int idUpperG5 = 2131886992;
    public static final int idUpperG6 = 2131887106;
    public static final int idUpperG7 = 2131887224;

    //H (alphabet)
    public static final int idUpperH = 2131886166;
    /**
     * H0, at 2131886322, and I0, at 2131886323, are adjacent; J0 follows four later at 2131886327.
     */
    public static final int idUpperH0 = 2131886322;
    public static final int idUpperH1 = 2131886477;
    public static final int idUpperH2 = 2131886533;
    public static final int idUpperH3 = 2131886649;
    public static final int idUpperH4 = 2131886873;
    public static final int idUpperH5 = 2131886993;
    public static final int idUpperH6 = 2131887107;
    public static final int idUpperH7 = 2131887230;

    //I (alphabet)
    public static final int idUpperI = 2131886169;
    public static final int idUpperI0 = 2131886323;
    public static final int idUpperI1 = 2131886478;
    public static final int idUpperI2 = 2131886535;
    public static final int idUpperI3 = 2131886650;
    public static final int idUpperI4 = 2131886882;
    public static final int idUpperI5 = 2131886994;
    public static final int idUpperI6 = 2131887108;
    /**
     * I7, at 2131887231, is the largest literal in the table and the last upper case suffix 7
     * field.
     */
    public static final int idUpperI7 = 2131887231;

    //J (alphabet)
    public static final int idUpperJ = 2131886171;
    public static final int idUpperJ0 = 2131886327;
    public static final int idUpperJ1 = 2131886479;
    public static final int idUpperJ2 = 2131886536;
    public static final int idUpperJ3 = 2131886651;
    public static final int idUpperJ4 = 2131886883;
    public static final int idUpperJ5 = 2131886995;
    /**
     * The J group stops at J6, 2131887110; from J to Z the upper case groups have no suffix 7
     * field, so code naming idUpperJ7 through idUpperZ7 will not compile.
     */
    public static final int idUpperJ6 = 2131887110;

    //K (alphabet)
    public static final int idUpperK = 2131886178;
    /**
     * K0 at 2131886328 is one above J0 at 2131886327, but the bare K id, 2131886178, is seven
     * above the bare J id, 2131886171.
     */
    public static final int idUpperK0 = 2131886328;
    public static final int idUpperK1 = 2131886481;
    public static final int idUpperK2 = 2131886538;
    public static final int idUpperK3 = 2131886652;
    /**
     * K4 through Q4 are consecutive, 2131886885 to 2131886891, two above J4 at 2131886883.
     */
    public static final int idUpperK4 = 2131886885;
    public static final int idUpperK5 = 2131886996;
    public static final int idUpperK6 = 2131887111;

    //L (alphabet)
    public static final int idUpperL = 2131886179;
    public static final int idUpperL0 = 2131886330;
    public static final int idUpperL1 = 2131886482;
    public static final int idUpperL2 = 2131886539;
    public static final int idUpperL3 = 2131886653;
    /**
     * L4 at 2131886886 sits inside that consecutive run, so here adding one to a letter's suffix 4
     * id does give the next letter's, unlike in most other blocks.
     */
    public static final int idUpperL4 = 2131886886;
    public static final int idUpperL5 = 2131886997;
    public static final int idUpperL6 = 2131887112;

    //M (alphabet)
    public static final int idUpperM = 2131886180;
    public static final int idUpperM0 = 2131886331;
    public static final int idUpperM1 = 2131886483;
    public static final int idUpperM2 = 2131886541;
    public static final int idUpperM3 = 2131886654;
    public static final int idUpperM4 = 2131886887;
    /**
     * M5, N5 and O5 take 2131886998, 2131886999 and 2131887000, one apart with no gap.
     */
    public static final int idUpperM5 = 2131886998;
    public static final int idUpperM6 = 2131887113;

    //N (alphabet)
    public static final int idUpperN = 2131886181;
    public static final int idUpperN0 = 2131886332;
    /**
     * N1 at 2131886486 is three above M1 at 2131886483.
     */
    public static final int idUpperN1 = 2131886486;
    public static final int idUpperN2 = 2131886544;
    public static final int idUpperN3 = 2131886657;
    public static final int idUpperN4 = 2131886888;
    public static final int idUpperN5 = 2131886999;
    public static final int idUpperN6 = 2131887114;

    //O (alphabet)
    public static final int idUpperO = 2131886183;
    /**
     * O0 at 2131886357 is 25 above N0 at 2131886332, the widest step in the upper case suffix 0
     * block.
     */
    public static final int idUpperO0 = 2131886357;
    public static final int idUpperO1 = 2131886487;
    public static final int idUpperO2 = 2131886549;
    public static final int idUpperO3 = 2131886659;
    public static final int idUpperO4 = 2131886889;
    public static final int idUpperO5 = 2131887000;
    public static final int idUpperO6 = 2131887115;

    //P (alphabet)
    public static final int idUpperP = 2131886185;
    public static final int idUpperP0 = 2131886360;
    public static final int idUpperP1 = 2131886488;
    public static final int idUpperP2 = 2131886550;
    public static final int idUpperP3 = 2131886665;
    public static final int idUpperP4 = 2131886890;
    /**
     * P5 at 2131887002 is two above O5 at 2131887000, and Q5 follows at 2131887003.
     */
    public static final int idUpperP5 = 2131887002;
    public static final int idUpperP6 = 2131887116;

    //Q (alphabet)
    public static final int idUpperQ = 2131886187;
    public static final int idUpperQ0 = 2131886369;
    public static final int idUpperQ1 = 2131886489;
    public static final int idUpperQ2 = 2131886551;
    public static final int idUpperQ3 = 2131886667;
    public static final int idUpperQ4 = 2131886891;
    public static final int idUpperQ5 = 2131887003;
    /**
     * Q6 at 2131887120 is four above P6 at 2131887116.
     */
    public static final int idUpperQ6 = 2131887120;

    //R (alphabet)
    public static final int idUpperR = 2131886188;
    public static final int idUpperR0 = 2131886374;
    public static final int idUpperR1 = 2131886490;
    public static final int idUpperR2 = 2131886552;
    public static final int idUpperR3 = 2131886685;
    public static final int idUpperR4 = 2131886894;
    /**
     * R5 at 2131887009 is six above Q5 at 2131887003.
     */
    public static final int idUpperR5 = 2131887009;
    public static final int idUpperR6 = 2131887121;

    //S (alphabet)
    public static final int idUpperS = 2131886191;
    public static final int idUpperS0 = 2131886375;
    public static final int idUpperS1 = 2131886491;
    public static final int idUpperS2 = 2131886555;
    public static final int idUpperS3 = 2131886686;
    /**
     * S4 at 2131886911 is 17 above R4 at 2131886894, the widest step in the upper case suffix 4
     * block.
     */
    public static final int idUpperS4 = 2131886911;
    public static final int idUpperS5 = 2131887014;
    public static final int idUpperS6 = 2131887122;

    //T (alphabet)
    public static final int idUpperT = 2131886195;
    public static final int idUpperT0 = 2131886378;
    public static final int idUpperT1 = 2131886492;
    public static final int idUpperT2 = 2131886557;
    public static final int idUpperT3 = 2131886688;
    public static final int idUpperT4 = 2131886915;
    public static final int idUpperT5 = 2131887015;
    public static final int idUpperT6 = 2131887123;

    //U (alphabet)
    public static final int idUpperU = 2131886197;
    public static final int idUpperU0 = 2131886379;
    public static final int idUpperU1 = 2131886493;
    public static final int idUpperU2 = 2131886558;
    /**
     * U3 at 2131886692 is four above T3 at 2131886688; V3 through Z3 then run consecutively to
     * 2131886697.
     */
    public static final int idUpperU3 = 2131886692;
    public static final int idUpperU4 = 2131886916;
    public static final int idUpperU5 = 2131887018;
    public static final int idUpperU6 = 2131887124;

    //V (alphabet)
    public static final int idUpperV = 2131886198;
    public static final int idUpperV0 = 2131886380;
    public static final int idUpperV1 = 2131886494;
    public static final int idUpperV2 = 2131886559;
    public static final int idUpperV3 = 2131886693;
    public static final int idUpperV4 = 2131886917;
    public static final int idUpperV5 = 2131887019;
    public static final int idUpperV6 = 2131887125;

    //W (alphabet)
    public static final int idUpperW = 2131886205;
    public static final int idUpperW0 = 2131886383;
    public static final int idUpperW1 = 2131886495;
    public static final int idUpperW2 = 2131886560;
    public static final int idUpperW3 = 2131886694;
    /**
     * W4 at 2131886927 is ten above V4 at 2131886917.
     */
    public static final int idUpperW4 = 2131886927;
    public static final int idUpperW5 = 2131887020;
    /**
     * W6 at 2131887136 is eleven above V6 at 2131887125.
     */
    public static final int idUpperW6 = 2131887136;

    //X (alphabet)
    public static final int idUpperX = 2131886206;
    public static final int idUpperX0 = 2131886384;
    public static final int idUpperX1 = 2131886496;
    public static final int idUpperX2 = 2131886561;
    public static final int idUpperX3 = 2131886695;
    public static final int idUpperX4 = 2131886928;
    public static final int idUpperX5 = 2131887021;
    /**
     * X6, Y6 and Z6 are consecutive, 2131887138 to 2131887140.
     */
    public static final int idUpperX6 = 2131887138;

    //Y (alphabet)
    public static final int idUpperY = 2131886207;
    public static final int idUpperY0 = 2131886386;
    public static final int idUpperY1 = 2131886497;
    public static final int idUpperY2 = 2131886562;
    public static final int idUpperY3 = 2131886696;
    public static final int idUpperY4 = 2131886929;
    public static final int idUpperY5 = 2131887022;
    public static final int idUpperY6 = 2131887139;

    //Z (alphabet)
    public static final int idUpperZ = 2131886208;
    public static final int idUpperZ0 = 2131886387;
    public static final int idUpperZ1 = 2131886498;
    public static final int idUpperZ2 = 2131886563;
    public static final int idUpperZ3 = 2131886697;
    public static final int idUpperZ4 = 2131886930;
    public static final int idUpperZ5 = 2131887024;
    /**
     * Z6 at 2131887140 is the top of the upper case suffix 6 block and sits one below idLowerA7 at
     * 2131887141.
     */
    public static final int idUpperZ6 = 2131887140;
    //*******************


    //***Lower case resources***
    //a (alphabet)
    public static final int idLowerA = 2131886084;
    /**
     * idLowerA, just above, holds 2131886084, the smallest literal in the table, and a0 at
     * 2131886211 opens the lower case suffix 0 block three above idUpperZ at 2131886208.
     */
    public static final int idLowerA0 = 2131886211;
    public static final int idLowerA1 = 2131886388;
    public static final int idLowerA2 = 2131886499;
    public static final int idLowerA3 = 2131886570;
    public static final int idLowerA4 = 2131886698;
    public static final int idLowerA5 = 2131886933;
    public static final int idLowerA6 = 2131887033;
    /**
     * The lower case suffix 7 block runs from a7 at 2131887141 to z7 at 2131887209.
     */
    public static final int idLowerA7 = 2131887141;

    //b (alphabet)
    public static final int idLowerB = 2131886085;
    public static final int idLowerB0 = 2131886223;
    /**
     * b1 at 2131886399 is eleven above a1 at 2131886388.
     */
    public static final int idLowerB1 = 2131886399;
    public static final int idLowerB2 = 2131886500;
    public static final int idLowerB3 = 2131886575;
    public static final int idLowerB4 = 2131886699;
    public static final int idLowerB5 = 2131886936;
    public static final int idLowerB6 = 2131887034;
    public static final int idLowerB7 = 2131887146;

    //c (alphabet)
    public static final int idLowerC = 2131886086;
    /**
     * c0 at 2131886226 is three above b0 at 2131886223, and d0 and e0 follow consecutively.
     */
    public static final int idLowerC0 = 2131886226;
    public static final int idLowerC1 = 2131886400;
    public static final int idLowerC2 = 2131886501;
    public static final int idLowerC3 = 2131886579;
    public static final int idLowerC4 = 2131886702;
    public static final int idLowerC5 = 2131886937;
    public static final int idLowerC6 = 2131887035;
    public static final int idLowerC7 = 2131887147;

    //d (alphabet)
    public static final int idLowerD = 2131886087;
    public static final int idLowerD0 = 2131886227;
    public static final int idLowerD1 = 2131886409;
    public static final int idLowerD2 = 2131886502;
    public static final int idLowerD3 = 2131886580;
    public static final int idLowerD4 = 2131886703;
    public static final int idLowerD5 = 2131886938;
    public static final int idLowerD6 = 2131887036;
    public static final int idLowerD7 = 2131887148;

    //e (alphabet)
    public static final int idLowerE = 2131886088;
    public static final int idLowerE0 = 2131886228;
    /**
     * e1 at 2131886426 is 17 above d1 at 2131886409.
     */
    public static final int idLowerE1 = 2131886426;
    public static final int idLowerE2 = 2131886503;
    public static final int idLowerE3 = 2131886583;
    public static final int idLowerE4 = 2131886727;
    public static final int idLowerE5 = 2131886942;
    public static final int idLowerE6 = 2131887038;
    public static final int idLowerE7 = 2131887158;

    //f (alphabet)
    public static final int idLowerF = 2131886089;
    public static final int idLowerF0 = 2131886236;
    public static final int idLowerF1 = 2131886427;
    public static final int idLowerF2 = 2131886504;
    public static final int idLowerF3 = 2131886584;
    public static final int idLowerF4 = 2131886728;
    public static final int idLowerF5 = 2131886945;
    public static final int idLowerF6 = 2131887041;
    public static final int idLowerF7 = 2131887163;

    //g (alphabet)
    public static final int idLowerG = 2131886090;
    public static final int idLowerG0 = 2131886239;
    public static final int idLowerG1 = 2131886428;
    public static final int idLowerG2 = 2131886505;
    public static final int idLowerG3 = 2131886585;
    public static final int idLowerG4 = 2131886729;
    public static final int idLowerG5 = 2131886947;
    public static final int idLowerG6 = 2131887042;
    public static final int idLowerG7 = 2131887164;

    //h (alphabet)
    public static final int idLowerH = 2131886091;
    public static final int idLowerH0 = 2131886243;
    public static final int idLowerH1 = 2131886429;
    public static final int idLowerH2 = 2131886506;
    public static final int idLowerH3 = 2131886586;
    public static final int idLowerH4 = 2131886731;
    public static final int idLowerH5 = 2131886950;
    public static final int idLowerH6 = 2131887043;
    public static final int idLowerH7 = 2131887165;

    //i (alphabet)
    public static final int idLowerI = 2131886092;
    public static final int idLowerI0 = 2131886245;
    public static final int idLowerI1 = 2131886432;
    public static final int idLowerI2 = 2131886507;
    public static final int idLowerI3 = 2131886587;
    public static final int idLowerI4 = 2131886733;
    public static final int idLowerI5 = 2131886951;
    /**
     * i6 at 2131887057 is 14 above h6 at 2131887043; j6, k6 and l6 then follow consecutively.
     */
    public static final int idLowerI6 = 2131887057;
    public static final int idLowerI7 = 2131887168;

    //j (alphabet)
    public static final int idLowerJ = 2131886093;
    public static final int idLowerJ0 = 2131886246;
    public static final int idLowerJ1 = 2131886436;
    public static final int idLowerJ2 = 2131886508;
    public static final int idLowerJ3 = 2131886588;
    public static final int idLowerJ4 = 2131886735;
    public static final int idLowerJ5 = 2131886952;
    public static final int idLowerJ6 = 2131887058;
    public static final int idLowerJ7 = 2131887170;

    //k (alphabet)
    public static final int idLowerK = 2131886095;
    /**
     * k0 at 2131886247 is one above j0, yet the bare k id, 2131886095, is two above the bare j id,
     * 2131886093.
     */
    public static final int idLowerK0 = 2131886247;
    public static final int idLowerK1 = 2131886441;
    public static final int idLowerK2 = 2131886509;
    public static final int idLowerK3 = 2131886600;
    public static final int idLowerK4 = 2131886736;
    public static final int idLowerK5 = 2131886953;
    public static final int idLowerK6 = 2131887059;
    public static final int idLowerK7 = 2131887171;

    //l (alphabet)
    public static final int idLowerL = 2131886096;
    public static final int idLowerL0 = 2131886248;
    public static final int idLowerL1 = 2131886442;
    public static final int idLowerL2 = 2131886510;
    public static final int idLowerL3 = 2131886601;
    public static final int idLowerL4 = 2131886737;
    public static final int idLowerL5 = 2131886954;
    public static final int idLowerL6 = 2131887060;
    public static final int idLowerL7 = 2131887172;

    //m (alphabet)
    public static final int idLowerM = 2131886097;
    public static final int idLowerM0 = 2131886249;
    public static final int idLowerM1 = 2131886443;
    public static final int idLowerM2 = 2131886511;
    public static final int idLowerM3 = 2131886604;
    public static final int idLowerM4 = 2131886738;
    /**
     * m5 at 2131886959 is five above l5 at 2131886954.
     */
    public static final int idLowerM5 = 2131886959;
    public static final int idLowerM6 = 2131887064;
    public static final int idLowerM7 = 2131887181;

    //n (alphabet)
    public static final int idLowerN = 2131886098;
    public static final int idLowerN0 = 2131886250;
    public static final int idLowerN1 = 2131886444;
    public static final int idLowerN2 = 2131886512;
    public static final int idLowerN3 = 2131886605;
    public static final int idLowerN4 = 2131886739;
    public static final int idLowerN5 = 2131886961;
    public static final int idLowerN6 = 2131887067;
    /**
     * n7 at 2131887193 is twelve above m7 at 2131887181.
     */
    public static final int idLowerN7 = 2131887193;

    //o (alphabet)
    public static final int idLowerO = 2131886101;
    /**
     * The bare o id just above, 2131886101, is three above the bare n id, 2131886098.
     */
    public static final int idLowerO0 = 2131886251;
    public static final int idLowerO1 = 2131886447;
    public static final int idLowerO2 = 2131886513;
    public static final int idLowerO3 = 2131886606;
    public static final int idLowerO4 = 2131886740;
    public static final int idLowerO5 = 2131886962;
    public static final int idLowerO6 = 2131887068;
    public static final int idLowerO7 = 2131887194;

    //p (alphabet)
    public static final int idLowerP = 2131886102;
    public static final int idLowerP0 = 2131886252;
    public static final int idLowerP1 = 2131886448;
    public static final int idLowerP2 = 2131886514;
    public static final int idLowerP3 = 2131886607;
    public static final int idLowerP4 = 2131886741;
    public static final int idLowerP5 = 2131886964;
    public static final int idLowerP6 = 2131887069;
    public static final int idLowerP7 = 2131887195;

    //q (alphabet)
    public static final int idLowerQ = 2131886131;
    /**
     * idLowerQ, just above at 2131886131, is 29 above idLowerP at 2131886102, the widest step in
     * the lower case bare block.
     */
    public static final int idLowerQ0 = 2131886253;
    public static final int idLowerQ1 = 2131886449;
    public static final int idLowerQ2 = 2131886515;
    public static final int idLowerQ3 = 2131886610;
    public static final int idLowerQ4 = 2131886744;
    public static final int idLowerQ5 = 2131886965;
    public static final int idLowerQ6 = 2131887072;
    public static final int idLowerQ7 = 2131887196;

    //r (alphabet)
    public static final int idLowerR = 2131886132;
    public static final int idLowerR0 = 2131886254;
    public static final int idLowerR1 = 2131886450;
    public static final int idLowerR2 = 2131886516;
    public static final int idLowerR3 = 2131886613;
    /**
     * r4 at 2131886813 is 69 above q4 at 2131886744, the widest step in the lower case suffix 4
     * block.
     */
    public static final int idLowerR4 = 2131886813;
    public static final int idLowerR5 = 2131886966;
    public static final int idLowerR6 = 2131887073;
    public static final int idLowerR7 = 2131887197;

    //s (alphabet)
    public static final int idLowerS = 2131886133;
    public static final int idLowerS0 = 2131886255;
    public static final int idLowerS1 = 2131886451;
    public static final int idLowerS2 = 2131886517;
    public static final int idLowerS3 = 2131886614;
    public static final int idLowerS4 = 2131886821;
    public static final int idLowerS5 = 2131886967;
    public static final int idLowerS6 = 2131887074;
    public static final int idLowerS7 = 2131887198;

    //t (alphabet)
    public static final int idLowerT = 2131886134;
    public static final int idLowerT0 = 2131886256;
    public static final int idLowerT1 = 2131886452;
    public static final int idLowerT2 = 2131886518;
    public static final int idLowerT3 = 2131886615;
    public static final int idLowerT4 = 2131886827;
    public static final int idLowerT5 = 2131886969;
    public static final int idLowerT6 = 2131887075;
    public static final int idLowerT7 = 2131887201;

    //u (alphabet)
    public static final int idLowerU = 2131886135;
    public static final int idLowerU0 = 2131886257;
    public static final int idLowerU1 = 2131886453;
    public static final int idLowerU2 = 2131886519;
    public static final int idLowerU3 = 2131886616;
    public static final int idLowerU4 = 2131886832;
    public static final int idLowerU5 = 2131886973;
    public static final int idLowerU6 = 2131887076;
    public static final int idLowerU7 = 2131887204;

    //v (alphabet)
    public static final int idLowerV = 2131886136;
    public static final int idLowerV0 = 2131886258;
    public static final int idLowerV1 = 2131886456;
    public static final int idLowerV2 = 2131886520;
    public static final int idLowerV3 = 2131886618;
    /**
     * v4 at 2131886845 is 13 above u4 at 2131886832.
     */
    public static final int idLowerV4 = 2131886845;
    public static final int idLowerV5 = 2131886974;
    public static final int idLowerV6 = 2131887077;
    public static final int idLowerV7 = 2131887205;

    //w (alphabet)
    public static final int idLowerW = 2131886137;
    public static final int idLowerW0 = 2131886259;
    public static final int idLowerW1 = 2131886458;
    public static final int idLowerW2 = 2131886521;
    public static final int idLowerW3 = 2131886619;
    public static final int idLowerW4 = 2131886846;
    public static final int idLowerW5 = 2131886975;
    public static final int idLowerW6 = 2131887078;
    public static final int idLowerW7 = 2131887206;

    //x (alphabet)
    public static final int idLowerX = 2131886141;
    public static final int idLowerX0 = 2131886260;
    public static final int idLowerX1 = 2131886460;
    public static final int idLowerX2 = 2131886522;
    public static final int idLowerX3 = 2131886620;
    public static final int idLowerX4 = 2131886851;
    public static final int idLowerX5 = 2131886976;
    public static final int idLowerX6 = 2131887079;
    public static final int idLowerX7 = 2131887207;

    //y (alphabet)
    public static final int idLowerY = 2131886154;
    /**
     * idLowerY, just above at 2131886154, is 13 above idLowerX at 2131886141.
     */
    public static final int idLowerY0 = 2131886261;
    public static final int idLowerY1 = 2131886461;
    public static final int idLowerY2 = 2131886523;
    public static final int idLowerY3 = 2131886621;
    public static final int idLowerY4 = 2131886852;
    public static final int idLowerY5 = 2131886977;
    public static final int idLowerY6 = 2131887080;
    public static final int idLowerY7 = 2131887208;

    //z (alphabet)
    public static final int idLowerZ = 2131886156;
    /**
     * z0 at 2131886299 is 38 above y0 at 2131886261, the widest step in the lower case suffix 0
     * block.
     */
    public static final int idLowerZ0 = 2131886299;
    public static final int idLowerZ1 = 2131886462;
    public static final int idLowerZ2 = 2131886524;
    public static final int idLowerZ3 = 2131886622;
    public static final int idLowerZ4 = 2131886853;
    public static final int idLowerZ5 = 2131886980;
    public static final int idLowerZ6 = 2131887086;
    /**
     * z7, at 2131887209, is the largest lower case literal and closes the lower case section.
     */
    public static final int idLowerZ7 = 2131887209;
    //*************************

    // Named strings, read from the generated R.
    public static final int aboutUrl = com.seltazo.R.string.aboutUrl;
    /**
     * Each field from here on takes its value from an R.string field, mostly one of the same name;
     * if that resource is renamed or removed, R.string loses the field and this line no longer
     * compiles, so the break shows at build time rather than at run time.
     */
    public static final int accountTitleLoggedIn = com.seltazo.R.string.accountTitleLoggedIn;
    public static final int accountTitleLoggedOut = com.seltazo.R.string.accountTitleLoggedOut;
    public static final int actionDoneMessage = com.seltazo.R.string.actionDoneMessage;
    public static final int addCommentPrompt = com.seltazo.R.string.addCommentPrompt;
    public static final int advicePageUrl = com.seltazo.R.string.advicePageUrl;
    public static final int agentUrl = com.seltazo.R.string.agentUrl;
    public static final int alertsChannelName = com.seltazo.R.string.alertsChannelName;
    public static final int alertsFooterText = com.seltazo.R.string.alertsFooterText;
    public static final int alertsTitleText = com.seltazo.R.string.alertsTitleText;
    public static final int annualRentalLabel = com.seltazo.R.string.annualRentalLabel;
    public static final int appHost = com.seltazo.R.string.appHost;
    public static final int appName = com.seltazo.R.string.appName;
    public static final int appSettingsAction = com.seltazo.R.string.appSettingsAction;
    public static final int areaErrorWarning = com.seltazo.R.string.areaErrorWarning;
    public static final int areaLocationWarning = com.seltazo.R.string.areaLocationWarning;
    /**
     * Only odd-numbered area type labels exist, 1, 3, 5 and 7; there is no field for 2, 4 or 6.
     */
    public static final int areaType1Label = com.seltazo.R.string.areaType1Label;
    public static final int areaType3Label = com.seltazo.R.string.areaType3Label;
    public static final int areaType5Label = com.seltazo.R.string.areaType5Label;
    public static final int areaType7Label = com.seltazo.R.string.areaType7Label;
    public static final int attendAuctionMessage = com.seltazo.R.string.attendAuctionMessage;
    public static final int attendAuctionTitle = com.seltazo.R.string.attendAuctionTitle;
    /**
     * The attend fields come as Message and Title pairs for auction and show day, each its own
     * resource.
     */
    public static final int attendShowDayMessage = com.seltazo.R.string.attendShowDayMessage;
    public static final int attendShowDayTitle = com.seltazo.R.string.attendShowDayTitle;
    public static final int authInfoWithLogin = com.seltazo.R.string.authInfoWithLogin;
    public static final int authInfoWithoutLogin = com.seltazo.R.string.authInfoWithoutLogin;
    public static final int availabilityLabel = com.seltazo.R.string.availabilityLabel;
    public static final int badRequestTitle = com.seltazo.R.string.badRequestTitle;
    /**
     * The badge fields share a prefix but each reads its own R.string entry, so badgeOpenHomes,
     * badgeOpenHomesOn and badgeOpenHomesPassed can carry different text.
     */
    public static final int badgeAuction = com.seltazo.R.string.badgeAuction;
    public static final int badgeComingSoon = com.seltazo.R.string.badgeComingSoon;
    public static final int badgeOfferReceived = com.seltazo.R.string.badgeOfferReceived;
    public static final int badgeOfferToPurchase = com.seltazo.R.string.badgeOfferToPurchase;
    public static final int badgeOnShow = com.seltazo.R.string.badgeOnShow;
    public static final int badgeOpenHomes = com.seltazo.R.string.badgeOpenHomes;
    public static final int badgeOpenHomesOn = com.seltazo.R.string.badgeOpenHomesOn;
    public static final int badgeOpenHomesPassed = com.seltazo.R.string.badgeOpenHomesPassed;
    public static final int badgeSharedApartment = com.seltazo.R.string.badgeSharedApartment;
    public static final int badgeSharedHouse = com.seltazo.R.string.badgeSharedHouse;
    public static final int badgeSharedOwnership = com.seltazo.R.string.badgeSharedOwnership;
    public static final int badgeSharedRentalApartment = com.seltazo.R.string.badgeSharedRentalApartment;
    public static final int badgeSharedRentalHouse = com.seltazo.R.string.badgeSharedRentalHouse;
    public static final int badgeShowDayOn = com.seltazo.R.string.badgeShowDayOn;
    public static final int badgeShowDayPast = com.seltazo.R.string.badgeShowDayPast;
    public static final int badgeSold = com.seltazo.R.string.badgeSold;
    public static final int badgeSpecialised = com.seltazo.R.string.badgeSpecialised;
    public static final int badgeUnderOffer = com.seltazo.R.string.badgeUnderOffer;
    /**
     * The five banner fields are likewise separate resources, one per banner name.
     */
    public static final int bannerLpc = com.seltazo.R.string.bannerLpc;
    public static final int bannerOpenHome = com.seltazo.R.string.bannerOpenHome;
    public static final int bannerPreferred = com.seltazo.R.string.bannerPreferred;
    public static final int bannerShow = com.seltazo.R.string.bannerShow;
    public static final int bannerTopAd = com.seltazo.R.string.bannerTopAd;
    public static final int bathroomsLabel = com.seltazo.R.string.bathroomsLabel;
    public static final int bedroomsLabel = com.seltazo.R.string.bedroomsLabel;
    public static final int bedroomsPropertyInSuburb = com.seltazo.R.string.bedroomsPropertyInSuburb;
    public static final int browser_chooser_title = com.seltazo.R.string.browser_chooser_title;
    public static final int buySearchTitle = com.seltazo.R.string.buySearchTitle;
    public static final int calculateButtonLabel = com.seltazo.R.string.calculateButtonLabel;
    public static final int calculateLabel = com.seltazo.R.string.calculateLabel;
    /**
     * cancel, cancelButton and cancelLabel are three separate resources; switching a caller from
     * one to another changes which text it shows.
     */
    public static final int cancel = com.seltazo.R.string.cancel;
    public static final int cancelButton = com.seltazo.R.string.cancelButton;
    public static final int cancelLabel = com.seltazo.R.string.cancelLabel;
    public static final int clearAllErrorMessage = com.seltazo.R.string.clearAllErrorMessage;
    public static final int clearDataAction = com.seltazo.R.string.clearDataAction;
    /**
     * collapseLabel and collapsed_label, like expandLabel and expanded_label further down, are
     * distinct resources despite the similar names.
     */
    public static final int collapseLabel = com.seltazo.R.string.collapseLabel;
    public static final int collapsed_label = com.seltazo.R.string.collapsed_label;
    public static final int commentPlaceholder = com.seltazo.R.string.commentPlaceholder;
    public static final int commentSaveFailed = com.seltazo.R.string.commentSaveFailed;
    public static final int commentSaved = com.seltazo.R.string.commentSaved;
    /**
     * The five confirm fields each read a different R.string entry.
     */
    public static final int confirmButton = com.seltazo.R.string.confirmButton;
    public static final int confirmLabel = com.seltazo.R.string.confirmLabel;
    public static final int confirmMessage = com.seltazo.R.string.confirmMessage;
    public static final int confirmQuestion = com.seltazo.R.string.confirmQuestion;
    public static final int confirmTitle = com.seltazo.R.string.confirmTitle;
    public static final int connectionErrorMessage = com.seltazo.R.string.connectionErrorMessage;
    public static final int connectionErrorTitle = com.seltazo.R.string.connectionErrorTitle;
    public static final int contactEmailAddress = com.seltazo.R.string.contactEmailAddress;
    public static final int contactEmailSubject = com.seltazo.R.string.contactEmailSubject;
    public static final int contactTitle = com.seltazo.R.string.contactTitle;
    public static final int contactUrl = com.seltazo.R.string.contactUrl;
    public static final int costFormat = com.seltazo.R.string.costFormat;
    public static final int costsInfoMessage = com.seltazo.R.string.costsInfoMessage;
    public static final int costsNoteFormat = com.seltazo.R.string.costsNoteFormat;
    public static final int createAlertTitle = com.seltazo.R.string.createAlertTitle;
    public static final int databaseErrorAction = com.seltazo.R.string.databaseErrorAction;
    public static final int databaseErrorMessage = com.seltazo.R.string.databaseErrorMessage;
    public static final int databaseErrorTitle = com.seltazo.R.string.databaseErrorTitle;
    /**
     * Snake-case names such as debug_host keep the exact resource name, since the R.string field
     * on the right must match it.
     */
    public static final int debug_host = com.seltazo.R.string.debug_host;
    public static final int defaultLocation = com.seltazo.R.string.defaultLocation;
    public static final int defaultSearchHint = com.seltazo.R.string.defaultSearchHint;
    public static final int deleteAccountDialogMessage = com.seltazo.R.string.deleteAccountDialogMessage;
    public static final int deleteAccountDialogTitle = com.seltazo.R.string.deleteAccountDialogTitle;
    public static final int deleteSavedSearchMessage = com.seltazo.R.string.deleteSavedSearchMessage;
    public static final int deleteSavedSearchTitle = com.seltazo.R.string.deleteSavedSearchTitle;
    public static final int developerChipLabel = com.seltazo.R.string.developerChipLabel;
    public static final int developmentChipLabel = com.seltazo.R.string.developmentChipLabel;
    public static final int developmentContactMessage = com.seltazo.R.string.developmentContactMessage;
    public static final int developmentPriceRange = com.seltazo.R.string.developmentPriceRange;
    public static final int developmentTypeSearchTitle = com.seltazo.R.string.developmentTypeSearchTitle;
    public static final int developmentsSearchTitle = com.seltazo.R.string.developmentsSearchTitle;
    public static final int dialogTitle = com.seltazo.R.string.dialogTitle;
    public static final int displayOnlyFiltersPrefix = com.seltazo.R.string.displayOnlyFiltersPrefix;
    public static final int documentFileName = com.seltazo.R.string.documentFileName;
    public static final int documentUrl = com.seltazo.R.string.documentUrl;
    public static final int downloadStarted = com.seltazo.R.string.downloadStarted;
    public static final int editAlertTitle = com.seltazo.R.string.editAlertTitle;
    /**
     * emailInvalid, error_email_invalid and invalidEmailError are three separate resources, as are
     * emailRequired and error_email_required.
     */
    public static final int emailInvalid = com.seltazo.R.string.emailInvalid;
    public static final int emailRequired = com.seltazo.R.string.emailRequired;
    public static final int emptyEnquiriesMessage = com.seltazo.R.string.emptyEnquiriesMessage;
    public static final int emptyOption = com.seltazo.R.string.emptyOption;
    public static final int emptyPrice = com.seltazo.R.string.emptyPrice;
    public static final int emptySearchMessage = com.seltazo.R.string.emptySearchMessage;
    public static final int enquiredOnDate = com.seltazo.R.string.enquiredOnDate;
    public static final int enquiriesTab = com.seltazo.R.string.enquiriesTab;
    public static final int erfSizeLabel = com.seltazo.R.string.erfSizeLabel;
    public static final int errorDialogButton = com.seltazo.R.string.errorDialogButton;
    public static final int errorDialogMessage = com.seltazo.R.string.errorDialogMessage;
    public static final int errorDialogTitle = com.seltazo.R.string.errorDialogTitle;
    public static final int errorMessage = com.seltazo.R.string.errorMessage;
    public static final int errorUrl = com.seltazo.R.string.errorUrl;
    public static final int error_email_invalid = com.seltazo.R.string.error_email_invalid;
    public static final int error_email_required = com.seltazo.R.string.error_email_required;
    public static final int error_password_required = com.seltazo.R.string.error_password_required;
    public static final int error_passwords_mismatch = com.seltazo.R.string.error_passwords_mismatch;
    public static final int exitDialogButton = com.seltazo.R.string.exitDialogButton;
    public static final int exitDialogMessage = com.seltazo.R.string.exitDialogMessage;
    public static final int exitDialogTitle = com.seltazo.R.string.exitDialogTitle;
    public static final int expandLabel = com.seltazo.R.string.expandLabel;
    public static final int expanded_label = com.seltazo.R.string.expanded_label;
    public static final int exportAction = com.seltazo.R.string.exportAction;
    public static final int exportDialogTitle = com.seltazo.R.string.exportDialogTitle;
    public static final int extensionAreaLabel = com.seltazo.R.string.extensionAreaLabel;
    public static final int externalLinkUrl = com.seltazo.R.string.externalLinkUrl;
    public static final int favouriteUpdatedMessage = com.seltazo.R.string.favouriteUpdatedMessage;
    public static final int filterTitle = com.seltazo.R.string.filterTitle;
    /**
     * firstEnvironmentHost, secondEnvironmentHost, appHost, debug_host and local_host are five
     * separate string resources, and nothing in this class picks among them.
     */
    public static final int firstEnvironmentHost = com.seltazo.R.string.firstEnvironmentHost;
    public static final int firstNameRequired = com.seltazo.R.string.firstNameRequired;
    public static final int flatletLabel = com.seltazo.R.string.flatletLabel;
    public static final int floorSizeLabel = com.seltazo.R.string.floorSizeLabel;
    /**
     * Several states come as Title and Message pairs, some with an Action: forbidden, gone,
     * maintenance, timeout, unauthorized, unavailable, databaseError and loadError; each part is
     * its own resource.
     */
    public static final int forbiddenMessage = com.seltazo.R.string.forbiddenMessage;
    public static final int forbiddenTitle = com.seltazo.R.string.forbiddenTitle;
    /**
     * The rental period labels are spread by alphabetical order: annualRentalLabel,
     * fourMonthRentalLabel, monthlyRentalLabel, sixMonthRentalLabel and threeMonthRentalLabel.
     */
    public static final int fourMonthRentalLabel = com.seltazo.R.string.fourMonthRentalLabel;
    public static final int garageLabel = com.seltazo.R.string.garageLabel;
    public static final int gardenLabel = com.seltazo.R.string.gardenLabel;
    public static final int genericErrorMessage = com.seltazo.R.string.genericErrorMessage;
    public static final int goneAction = com.seltazo.R.string.goneAction;
    public static final int goneMessage = com.seltazo.R.string.goneMessage;
    public static final int goneTitle = com.seltazo.R.string.goneTitle;
    public static final int googleClientId = com.seltazo.R.string.googleClientId;
    public static final int groupedAgenciesLabel = com.seltazo.R.string.groupedAgenciesLabel;
    public static final int groupedAgenciesSavedLabel = com.seltazo.R.string.groupedAgenciesSavedLabel;
    public static final int groupedListingsCount = com.seltazo.R.string.groupedListingsCount;
    public static final int helpUrl = com.seltazo.R.string.helpUrl;
    public static final int includeDevelopmentsLabel = com.seltazo.R.string.includeDevelopmentsLabel;
    public static final int infoPageUrl = com.seltazo.R.string.infoPageUrl;
    public static final int inputRequiredError = com.seltazo.R.string.inputRequiredError;
    public static final int invalidEmailError = com.seltazo.R.string.invalidEmailError;
    public static final int invalidPriceRange = com.seltazo.R.string.invalidPriceRange;
    public static final int invalidProvinceAlertMessage = com.seltazo.R.string.invalidProvinceAlertMessage;
    public static final int invalidSearchRulesMessage = com.seltazo.R.string.invalidSearchRulesMessage;
    public static final int ipReportEmail = com.seltazo.R.string.ipReportEmail;
    public static final int ipReportMessage = com.seltazo.R.string.ipReportMessage;
    public static final int ipReportSubject = com.seltazo.R.string.ipReportSubject;
    public static final int lastNameRequired = com.seltazo.R.string.lastNameRequired;
    public static final int leaveTimeTitle = com.seltazo.R.string.leaveTimeTitle;
    public static final int limitUrl = com.seltazo.R.string.limitUrl;
    public static final int listingContactMessage = com.seltazo.R.string.listingContactMessage;
    public static final int listingCountErrorMessage = com.seltazo.R.string.listingCountErrorMessage;
    public static final int listingCountLabel = com.seltazo.R.string.listingCountLabel;
    public static final int listingErrorMessage = com.seltazo.R.string.listingErrorMessage;
    public static final int listingNotAvailableTitle = com.seltazo.R.string.listingNotAvailableTitle;
    public static final int listingNotFoundTitle = com.seltazo.R.string.listingNotFoundTitle;
    public static final int listingNumberRequired = com.seltazo.R.string.listingNumberRequired;
    public static final int listingsCountTitle = com.seltazo.R.string.listingsCountTitle;
    public static final int loadErrorAction = com.seltazo.R.string.loadErrorAction;
    public static final int loadErrorMessage = com.seltazo.R.string.loadErrorMessage;
    public static final int loadErrorTitle = com.seltazo.R.string.loadErrorTitle;
    public static final int loadingMessage = com.seltazo.R.string.loadingMessage;
    public static final int loanTermYearsFormat = com.seltazo.R.string.loanTermYearsFormat;
    public static final int local_host = com.seltazo.R.string.local_host;
    public static final int locationDisabledMessage = com.seltazo.R.string.locationDisabledMessage;
    public static final int locationSettingsAction = com.seltazo.R.string.locationSettingsAction;
    public static final int locationSubtitle = com.seltazo.R.string.locationSubtitle;
    public static final int locationSubtitleFormat = com.seltazo.R.string.locationSubtitleFormat;
    public static final int locationTitleFormat = com.seltazo.R.string.locationTitleFormat;
    public static final int loggedOutMessage = com.seltazo.R.string.loggedOutMessage;
    public static final int logoutDialogMessage = com.seltazo.R.string.logoutDialogMessage;
    public static final int logoutDialogTitle = com.seltazo.R.string.logoutDialogTitle;
    public static final int maintenanceAction = com.seltazo.R.string.maintenanceAction;
    public static final int maintenanceMessage = com.seltazo.R.string.maintenanceMessage;
    public static final int maintenanceTitle = com.seltazo.R.string.maintenanceTitle;
    public static final int mapAreaDescription = com.seltazo.R.string.mapAreaDescription;
    public static final int mapResultsUnavailable = com.seltazo.R.string.mapResultsUnavailable;
    public static final int mapSearchHelpMessage = com.seltazo.R.string.mapSearchHelpMessage;
    public static final int mapSearchHelpTitle = com.seltazo.R.string.mapSearchHelpTitle;
    public static final int mappedListingsLabel = com.seltazo.R.string.mappedListingsLabel;
    public static final int mappedResultsHelpMessage = com.seltazo.R.string.mappedResultsHelpMessage;
    public static final int mappedResultsHelpTitle = com.seltazo.R.string.mappedResultsHelpTitle;
    public static final int maxPriceTitle = com.seltazo.R.string.maxPriceTitle;
    public static final int messageRequired = com.seltazo.R.string.messageRequired;
    public static final int messageSent = com.seltazo.R.string.messageSent;
    public static final int messageTooLong = com.seltazo.R.string.messageTooLong;
    public static final int message_reset = com.seltazo.R.string.message_reset;
    public static final int minPriceTitle = com.seltazo.R.string.minPriceTitle;
    public static final int mobileNumberInvalid = com.seltazo.R.string.mobileNumberInvalid;
    public static final int mobileNumberRequired = com.seltazo.R.string.mobileNumberRequired;
    public static final int monthlyRentalLabel = com.seltazo.R.string.monthlyRentalLabel;
    public static final int moreDevelopmentsFormat = com.seltazo.R.string.moreDevelopmentsFormat;
    public static final int multipleAreasDescription = com.seltazo.R.string.multipleAreasDescription;
    /**
     * nameRequired and nameRequiredError are separate resources, distinct also from
     * firstNameRequired and lastNameRequired.
     */
    public static final int nameRequired = com.seltazo.R.string.nameRequired;
    public static final int nameRequiredError = com.seltazo.R.string.nameRequiredError;
    public static final int nav_account_greeting = com.seltazo.R.string.nav_account_greeting;
    public static final int nav_account_sign_in = com.seltazo.R.string.nav_account_sign_in;
    public static final int nav_account_signed_in = com.seltazo.R.string.nav_account_signed_in;
    /**
     * negativeButton and negativeButtonText are separate resources, and the negativeFeedback
     * fields below are another set again.
     */
    public static final int negativeButton = com.seltazo.R.string.negativeButton;
    public static final int negativeButtonText = com.seltazo.R.string.negativeButtonText;
    public static final int negativeFeedbackNegativeButton = com.seltazo.R.string.negativeFeedbackNegativeButton;
    public static final int negativeFeedbackPositiveButton = com.seltazo.R.string.negativeFeedbackPositiveButton;
    public static final int negativeFeedbackQuestion = com.seltazo.R.string.negativeFeedbackQuestion;
    public static final int networkSettingsAction = com.seltazo.R.string.networkSettingsAction;
    public static final int newsUrl = com.seltazo.R.string.newsUrl;
    public static final int noCriteriaMessage = com.seltazo.R.string.noCriteriaMessage;
    public static final int noMaxPriceLabel = com.seltazo.R.string.noMaxPriceLabel;
    public static final int noPriceLabel = com.seltazo.R.string.noPriceLabel;
    public static final int noPriceMessage = com.seltazo.R.string.noPriceMessage;
    public static final int noSearchAreasSelected = com.seltazo.R.string.noSearchAreasSelected;
    public static final int noStreetAddressNote = com.seltazo.R.string.noStreetAddressNote;
    public static final int notFoundMessage = com.seltazo.R.string.notFoundMessage;
    public static final int notFoundTitle = com.seltazo.R.string.notFoundTitle;
    /**
     * ok and okLabel read two different R.string entries.
     */
    public static final int ok = com.seltazo.R.string.ok;
    public static final int okLabel = com.seltazo.R.string.okLabel;
    public static final int onAuctionLabel = com.seltazo.R.string.onAuctionLabel;
    public static final int onShowLabel = com.seltazo.R.string.onShowLabel;
    public static final int osNotSupportedMessage = com.seltazo.R.string.osNotSupportedMessage;
    /**
     * The package name variants are declared One, Three, Two, alphabetical by name; declaration
     * order has no effect on their values.
     */
    public static final int packageNameVariantOne = com.seltazo.R.string.packageNameVariantOne;
    public static final int packageNameVariantThree = com.seltazo.R.string.packageNameVariantThree;
    public static final int packageNameVariantTwo = com.seltazo.R.string.packageNameVariantTwo;
    public static final int parkingGarageLabel = com.seltazo.R.string.parkingGarageLabel;
    public static final int parkingSpacesLabel = com.seltazo.R.string.parkingSpacesLabel;
    public static final int petFriendlyLabel = com.seltazo.R.string.petFriendlyLabel;
    public static final int placeholderChipLabel = com.seltazo.R.string.placeholderChipLabel;
    public static final int placeholderChipText = com.seltazo.R.string.placeholderChipText;
    public static final int plainTextHint = com.seltazo.R.string.plainTextHint;
    public static final int playStoreLink = com.seltazo.R.string.playStoreLink;
    public static final int policyUrl = com.seltazo.R.string.policyUrl;
    public static final int poolLabel = com.seltazo.R.string.poolLabel;
    /**
     * positiveButton, positiveButtonLabel and positiveButtonText are three separate resources.
     */
    public static final int positiveButton = com.seltazo.R.string.positiveButton;
    public static final int positiveButtonLabel = com.seltazo.R.string.positiveButtonLabel;
    public static final int positiveButtonText = com.seltazo.R.string.positiveButtonText;
    public static final int preparingText = com.seltazo.R.string.preparingText;
    public static final int pricePrefix = com.seltazo.R.string.pricePrefix;
    public static final int priceUrl = com.seltazo.R.string.priceUrl;
    public static final int privacyPolicyUrl = com.seltazo.R.string.privacyPolicyUrl;
    public static final int progressMessage = com.seltazo.R.string.progressMessage;
    public static final int propertyCountTitle = com.seltazo.R.string.propertyCountTitle;
    public static final int propertyInSuburb = com.seltazo.R.string.propertyInSuburb;
    public static final int propertyTypeInSuburb = com.seltazo.R.string.propertyTypeInSuburb;
    /**
     * The property type labels run 0 to 2 only.
     */
    public static final int propertyTypeLabel0 = com.seltazo.R.string.propertyTypeLabel0;
    public static final int propertyTypeLabel1 = com.seltazo.R.string.propertyTypeLabel1;
    public static final int propertyTypeLabel2 = com.seltazo.R.string.propertyTypeLabel2;
    public static final int pushTokenFormat = com.seltazo.R.string.pushTokenFormat;
    /**
     * The rating_prompt triple and the enjoyPrompt triple below are two independent sets of
     * question, positive and negative resources.
     */
    public static final int rating_prompt_negative = com.seltazo.R.string.rating_prompt_negative;
    public static final int rating_prompt_positive = com.seltazo.R.string.rating_prompt_positive;
    public static final int rating_prompt_question = com.seltazo.R.string.rating_prompt_question;
    public static final int enjoyPromptQuestion = com.seltazo.R.string.enjoyPromptQuestion;
    public static final int enjoyPromptPositive = com.seltazo.R.string.enjoyPromptPositive;
    public static final int enjoyPromptNegative = com.seltazo.R.string.enjoyPromptNegative;
    public static final int reloadMessage = com.seltazo.R.string.reloadMessage;
    public static final int removeErrorMessage = com.seltazo.R.string.removeErrorMessage;
    public static final int rentSearchTitle = com.seltazo.R.string.rentSearchTitle;
    /**
     * Each rental term, Day, Month, SquareMetre, Week and Year, has a plain field and a Query twin
     * that read separate resources.
     */
    public static final int rentalTermDay = com.seltazo.R.string.rentalTermDay;
    public static final int rentalTermDayQuery = com.seltazo.R.string.rentalTermDayQuery;
    public static final int rentalTermMonth = com.seltazo.R.string.rentalTermMonth;
    public static final int rentalTermMonthQuery = com.seltazo.R.string.rentalTermMonthQuery;
    public static final int rentalTermSquareMetre = com.seltazo.R.string.rentalTermSquareMetre;
    public static final int rentalTermSquareMetreQuery = com.seltazo.R.string.rentalTermSquareMetreQuery;
    public static final int rentalTermWeek = com.seltazo.R.string.rentalTermWeek;
    public static final int rentalTermWeekQuery = com.seltazo.R.string.rentalTermWeekQuery;
    public static final int rentalTermYear = com.seltazo.R.string.rentalTermYear;
    public static final int rentalTermYearQuery = com.seltazo.R.string.rentalTermYearQuery;
    public static final int reportDescriptionRequired = com.seltazo.R.string.reportDescriptionRequired;
    public static final int reportFailedMessage = com.seltazo.R.string.reportFailedMessage;
    public static final int reportFailedTitle = com.seltazo.R.string.reportFailedTitle;
    public static final int reportIpAddress = com.seltazo.R.string.reportIpAddress;
    public static final int reportSubmitted = com.seltazo.R.string.reportSubmitted;
    public static final int repossessedLabel = com.seltazo.R.string.repossessedLabel;
    public static final int requestErrorTitle = com.seltazo.R.string.requestErrorTitle;
    public static final int restartMessage = com.seltazo.R.string.restartMessage;
    public static final int restartTitle = com.seltazo.R.string.restartTitle;
    public static final int retirementLabel = com.seltazo.R.string.retirementLabel;
    public static final int retry = com.seltazo.R.string.retry;
    public static final int saveAlertLabel = com.seltazo.R.string.saveAlertLabel;
    public static final int savedListingsTitle = com.seltazo.R.string.savedListingsTitle;
    public static final int savedPropertiesTab = com.seltazo.R.string.savedPropertiesTab;
    public static final int savedSearchSyncFailed = com.seltazo.R.string.savedSearchSyncFailed;
    public static final int savedSearchesTab = com.seltazo.R.string.savedSearchesTab;
    public static final int searchDescriptionFormat = com.seltazo.R.string.searchDescriptionFormat;
    public static final int searchDisabledHint = com.seltazo.R.string.searchDisabledHint;
    public static final int searchLabel = com.seltazo.R.string.searchLabel;
    public static final int searchSavedUrl = com.seltazo.R.string.searchSavedUrl;
    public static final int searchTextLabel = com.seltazo.R.string.searchTextLabel;
    public static final int searchTitleError = com.seltazo.R.string.searchTitleError;
    public static final int searchTypeForSale = com.seltazo.R.string.searchTypeForSale;
    public static final int searchTypeOther = com.seltazo.R.string.searchTypeOther;
    public static final int searchTypeToRent = com.seltazo.R.string.searchTypeToRent;
    public static final int secondEnvironmentHost = com.seltazo.R.string.secondEnvironmentHost;
    public static final int securityEstateLabel = com.seltazo.R.string.securityEstateLabel;
    public static final int sendFailedMessage = com.seltazo.R.string.sendFailedMessage;
    public static final int sendFailedTitle = com.seltazo.R.string.sendFailedTitle;
    public static final int sendToPrefix = com.seltazo.R.string.sendToPrefix;
    public static final int sendingMessage = com.seltazo.R.string.sendingMessage;
    public static final int serviceConnectionMessage = com.seltazo.R.string.serviceConnectionMessage;
    public static final int serviceConnectionTitle = com.seltazo.R.string.serviceConnectionTitle;
    public static final int serviceUnavailableMessage = com.seltazo.R.string.serviceUnavailableMessage;
    public static final int serviceUnavailableTitle = com.seltazo.R.string.serviceUnavailableTitle;
    public static final int settingsButtonLabel = com.seltazo.R.string.settingsButtonLabel;
    public static final int shareText = com.seltazo.R.string.shareText;
    public static final int showLessLabel = com.seltazo.R.string.showLessLabel;
    public static final int showMoreLabel = com.seltazo.R.string.showMoreLabel;
    public static final int signInAlternateTitle = com.seltazo.R.string.signInAlternateTitle;
    public static final int signInTitle = com.seltazo.R.string.signInTitle;
    public static final int sixMonthRentalLabel = com.seltazo.R.string.sixMonthRentalLabel;
    public static final int sizeDropdownHeader = com.seltazo.R.string.sizeDropdownHeader;
    public static final int size_range_error = com.seltazo.R.string.size_range_error;
    public static final int slider_years_label = com.seltazo.R.string.slider_years_label;
    public static final int squareMetres = com.seltazo.R.string.squareMetres;
    public static final int suburbFormat = com.seltazo.R.string.suburbFormat;
    public static final int suburbTitle = com.seltazo.R.string.suburbTitle;
    public static final int suggestionsEmptyTitle = com.seltazo.R.string.suggestionsEmptyTitle;
    public static final int suggestionsTitle = com.seltazo.R.string.suggestionsTitle;
    public static final int tabAlerts = com.seltazo.R.string.tabAlerts;
    public static final int tabFloorPlans = com.seltazo.R.string.tabFloorPlans;
    public static final int tabListings = com.seltazo.R.string.tabListings;
    public static final int tabMap = com.seltazo.R.string.tabMap;
    public static final int tabMapTitle = com.seltazo.R.string.tabMapTitle;
    public static final int tabMessages = com.seltazo.R.string.tabMessages;
    public static final int tabPhotos = com.seltazo.R.string.tabPhotos;
    public static final int tabSaved = com.seltazo.R.string.tabSaved;
    public static final int tabSearch = com.seltazo.R.string.tabSearch;
    public static final int tabSlideShow = com.seltazo.R.string.tabSlideShow;
    public static final int tabVideo = com.seltazo.R.string.tabVideo;
    public static final int tabVirtualTour = com.seltazo.R.string.tabVirtualTour;
    public static final int termsOfUseUrl = com.seltazo.R.string.termsOfUseUrl;
    /**
     * themeDark, themeLight and themeSystemDefault are each read a second time by the themeOption
     * fields below.
     */
    public static final int themeDark = com.seltazo.R.string.themeDark;
    public static final int themeDialogTitle = com.seltazo.R.string.themeDialogTitle;
    public static final int themeLight = com.seltazo.R.string.themeLight;
    /**
     * themeOptionDark reads R.string.themeDark, the same source as themeDark, so both fields hold
     * one value and an id compared against them cannot tell them apart.
     */
    public static final int themeOptionDark = com.seltazo.R.string.themeDark;
    /**
     * themeOptionLight likewise shares its source, R.string.themeLight, with themeLight.
     */
    public static final int themeOptionLight = com.seltazo.R.string.themeLight;
    /**
     * themeOptionSystemDefault reads R.string.themeSystemDefault, the same value as
     * themeSystemDefault on the next line.
     */
    public static final int themeOptionSystemDefault = com.seltazo.R.string.themeSystemDefault;
    public static final int themeSystemDefault = com.seltazo.R.string.themeSystemDefault;
    public static final int threeMonthRentalLabel = com.seltazo.R.string.threeMonthRentalLabel;
    public static final int timeoutMessage = com.seltazo.R.string.timeoutMessage;
    public static final int timeoutTitle = com.seltazo.R.string.timeoutTitle;
    public static final int tipsUrl = com.seltazo.R.string.tipsUrl;
    public static final int title_delete_order = com.seltazo.R.string.title_delete_order;
    public static final int totalListingsLabel = com.seltazo.R.string.totalListingsLabel;
    public static final int unauthorizedMessage = com.seltazo.R.string.unauthorizedMessage;
    public static final int unauthorizedTitle = com.seltazo.R.string.unauthorizedTitle;
    public static final int unavailableMessage = com.seltazo.R.string.unavailableMessage;
    public static final int unavailableText = com.seltazo.R.string.unavailableText;
    public static final int unavailableTextArgument = com.seltazo.R.string.unavailableTextArgument;
    public static final int unavailableTitle = com.seltazo.R.string.unavailableTitle;
    public static final int unmappedListingsLabel = com.seltazo.R.string.unmappedListingsLabel;
    public static final int unnamedAreaLabel = com.seltazo.R.string.unnamedAreaLabel;
    /**
     * The three upgradePrompt fields are separate from upgradeRequiredMessage, which reads its own
     * resource.
     */
    public static final int upgradePromptNegativeButton = com.seltazo.R.string.upgradePromptNegativeButton;
    public static final int upgradePromptPositiveButton = com.seltazo.R.string.upgradePromptPositiveButton;
    public static final int upgradePromptQuestion = com.seltazo.R.string.upgradePromptQuestion;
    public static final int upgradeRequiredMessage = com.seltazo.R.string.upgradeRequiredMessage;
    public static final int versionNameFormat = com.seltazo.R.string.versionNameFormat;
    public static final int waitingText = com.seltazo.R.string.waitingText;
    public static final int warningUrl = com.seltazo.R.string.warningUrl;
    public static final int webPageUrl = com.seltazo.R.string.webPageUrl;
    /**
     * websiteUrl is the last named string; the block ends here with no fields after it.
     */
    public static final int websiteUrl = com.seltazo.R.string.websiteUrl;

}
