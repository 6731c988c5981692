package app.resources;

/**
 * Holds only static final int fields with constant initializers, so each one is a compile-time
 * constant that javac copies into every class that reads it. After changing a value, recompile
 * every user, or it keeps the old number. Being abstract stops direct instantiation but still
 * allows subclassing. Because the fields are constants, they can serve as case labels in a switch,
 * and no two of them share a value, so such a switch compiles. Values span 2131886084 (idLowerA)
 * to 2131887231 (idUpperI7). The difference between any two ids is at most 1147, but adding two
 * ids overflows int: 2131886084 + 2131886084 exceeds 2147483647 and wraps negative.
 */
public abstract class ResourceIds {

    //***Upper case resources***
    //A (alphabet)
    public static final int idUpperA = 2131886157;
    /**
     * Each letter has a plain id followed by ids suffixed from 0 upward. Within one letter the
     * value always rises with the suffix, for example idUpperA 2131886157, idUpperA0 2131886301,
     * idUpperA1 2131886463.
     */
    public static final int idUpperA0 = 2131886301;
    /**
     * Across both blocks, values sort first by suffix level, then lowercase before uppercase, then
     * by letter. Every plain lowercase id lies below every plain uppercase id (idLowerZ
     * 2131886156, idUpperA 2131886157). Each level ends below the start of the next one (idUpperZ
     * 2131886208, idLowerA0 2131886211).
     */
    public static final int idUpperA1 = 2131886463;
    public static final int idUpperA2 = 2131886525;
    public static final int idUpperA3 = 2131886623;
    public static final int idUpperA4 = 2131886857;
    public static final int idUpperA5 = 2131886984;
    public static final int idUpperA6 = 2131887088;
    /**
     * Uppercase letters reach suffix 7 only for A through I, and idUpperI7 at 2131887231 is the
     * largest value in this class.
     */
    public static final int idUpperA7 = 2131887210;

    //B (alphabet)
    public static final int idUpperB = 2131886158;
    public static final int idUpperB0 = 2131886303;
    public static final int idUpperB1 = 2131886467;
    public static final int idUpperB2 = 2131886526;
    public static final int idUpperB3 = 2131886624;
    public static final int idUpperB4 = 2131886861;
    public static final int idUpperB5 = 2131886986;
    public static final int idUpperB6 = 2131887090;
    public static final int idUpperB7 = 2131887211;

    //C (alphabet)
    public static final int idUpperC = 2131886159;
    public static final int idUpperC0 = 2131886304;
    public static final int idUpperC1 = 2131886468;
    public static final int idUpperC2 = 2131886527;
    public static final int idUpperC3 = 2131886625;
    public static final int idUpperC4 = 2131886862;
    public static final int idUpperC5 = 2131886987;
    public static final int idUpperC6 = 2131887091;
    public static final int idUpperC7 = 2131887212;

    //D (alphabet)
    public static final int idUpperD = 2131886160;
    public static final int idUpperD0 = 2131886305;
    public static final int idUpperD1 = 2131886470;
    public static final int idUpperD2 = 2131886529;
    public static final int idUpperD3 = 2131886627;
    public static final int idUpperD4 = 2131886863;
    public static final int idUpperD5 = 2131886988;
    public static final int idUpperD6 = 2131887093;
    public static final int idUpperD7 = 2131887213;

    //E (alphabet)
    public static final int idUpperE = 2131886161;
    public static final int idUpperE0 = 2131886306;
    public static final int idUpperE1 = 2131886473;
    public static final int idUpperE2 = 2131886530;
    public static final int idUpperE3 = 2131886645;
    public static final int idUpperE4 = 2131886864;
    public static final int idUpperE5 = 2131886990;
    public static final int idUpperE6 = 2131887094;
    public static final int idUpperE7 = 2131887214;

    //F (alphabet)
    public static final int idUpperF = 2131886162;
    public static final int idUpperF0 = 2131886312;
    public static final int idUpperF1 = 2131886474;
    public static final int idUpperF2 = 2131886531;
    public static final int idUpperF3 = 2131886647;
    public static final int idUpperF4 = 2131886865;
    public static final int idUpperF5 = 2131886991;
    /**
     * The ids are not contiguous. idUpperE6 is 2131887094 and idUpperF6 is 2131887105, a gap of
     * 11, while idUpperC6 to idUpperD6 differs by 2. Adding an offset to one id does not reliably
     * give a neighbouring letter's id, so refer to each constant by name.
     */
    public static final int idUpperF6 = 2131887105;
    public static final int idUpperF7 = 2131887215;

    //G (alphabet)
    public static final int idUpperG = 2131886165;
    public static final int idUpperG0 = 2131886314;
    public static final int idUpperG1 = 2131886476;
    public static final int idUpperG2 = 2131886532;
    public static final int idUpperG3 = 2131886648;
    public static final int idUpperG4 = 2131886869;
    public static final int idUpperG5 = 2131886992;
    public static final int idUpperG6 = 2131887106;
    public static final int idUpperG7 = 2131887224;

    //H (alphabet)
    public static final int idUpperH = 2131886166;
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
     * From J onward the uppercase series stops at suffix 6. Code that walks suffixes 0 to 7 for
     * every uppercase letter finds no idUpperJ7 through idUpperZ7.
     */
    public static final int idUpperJ6 = 2131887110;

    //K (alphabet)
    public static final int idUpperK = 2131886178;
    public static final int idUpperK0 = 2131886328;
    public static final int idUpperK1 = 2131886481;
    public static final int idUpperK2 = 2131886538;
    public static final int idUpperK3 = 2131886652;
    public static final int idUpperK4 = 2131886885;
    public static final int idUpperK5 = 2131886996;
    public static final int idUpperK6 = 2131887111;

    //L (alphabet)
    public static final int idUpperL = 2131886179;
    public static final int idUpperL0 = 2131886330;
    public static final int idUpperL1 = 2131886482;
    public static final int idUpperL2 = 2131886539;
    public static final int idUpperL3 = 2131886653;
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
    public static final int idUpperM5 = 2131886998;
    public static final int idUpperM6 = 2131887113;

    //N (alphabet)
    public static final int idUpperN = 2131886181;
    public static final int idUpperN0 = 2131886332;
    public static final int idUpperN1 = 2131886486;
    public static final int idUpperN2 = 2131886544;
    public static final int idUpperN3 = 2131886657;
    public static final int idUpperN4 = 2131886888;
    public static final int idUpperN5 = 2131886999;
    public static final int idUpperN6 = 2131887114;

    //O (alphabet)
    public static final int idUpperO = 2131886183;
    /**
     * idUpperO0 is 2131886357, 25 above idUpperN0 at 2131886332, the widest step in the uppercase
     * level-0 series.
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
    public static final int idUpperQ6 = 2131887120;

    //R (alphabet)
    public static final int idUpperR = 2131886188;
    public static final int idUpperR0 = 2131886374;
    public static final int idUpperR1 = 2131886490;
    public static final int idUpperR2 = 2131886552;
    public static final int idUpperR3 = 2131886685;
    public static final int idUpperR4 = 2131886894;
    public static final int idUpperR5 = 2131887009;
    public static final int idUpperR6 = 2131887121;

    //S (alphabet)
    public static final int idUpperS = 2131886191;
    public static final int idUpperS0 = 2131886375;
    public static final int idUpperS1 = 2131886491;
    public static final int idUpperS2 = 2131886555;
    public static final int idUpperS3 = 2131886686;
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
    public static final int idUpperW4 = 2131886927;
    public static final int idUpperW5 = 2131887020;
    public static final int idUpperW6 = 2131887136;

    //X (alphabet)
    public static final int idUpperX = 2131886206;
    public static final int idUpperX0 = 2131886384;
    public static final int idUpperX1 = 2131886496;
    public static final int idUpperX2 = 2131886561;
    public static final int idUpperX3 = 2131886695;
    public static final int idUpperX4 = 2131886928;
    public static final int idUpperX5 = 2131887021;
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
     * idUpperZ6 at 2131887140 is exactly one below idLowerA7 at 2131887141, so the uppercase
     * level-6 block ends right where the lowercase level-7 block begins.
     */
    public static final int idUpperZ6 = 2131887140;
    //*******************


    //***Lower case resources***
    //a (alphabet)
    public static final int idLowerA = 2131886084;
    /**
     * The lowercase level-0 series starts just above the uppercase plain ids: idUpperZ is
     * 2131886208 and idLowerA0 is 2131886211.
     */
    public static final int idLowerA0 = 2131886211;
    public static final int idLowerA1 = 2131886388;
    public static final int idLowerA2 = 2131886499;
    public static final int idLowerA3 = 2131886570;
    public static final int idLowerA4 = 2131886698;
    public static final int idLowerA5 = 2131886933;
    public static final int idLowerA6 = 2131887033;
    /**
     * Every lowercase letter a through z has a suffix-7 constant, so a loop over suffixes 0 to 7
     * is complete for all 26 lowercase letters, unlike the uppercase block.
     */
    public static final int idLowerA7 = 2131887141;

    //b (alphabet)
    public static final int idLowerB = 2131886085;
    public static final int idLowerB0 = 2131886223;
    public static final int idLowerB1 = 2131886399;
    public static final int idLowerB2 = 2131886500;
    public static final int idLowerB3 = 2131886575;
    public static final int idLowerB4 = 2131886699;
    public static final int idLowerB5 = 2131886936;
    public static final int idLowerB6 = 2131887034;
    public static final int idLowerB7 = 2131887146;

    //c (alphabet)
    public static final int idLowerC = 2131886086;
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
    public static final int idLowerN7 = 2131887193;

    //o (alphabet)
    public static final int idLowerO = 2131886101;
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
     * idLowerR4 is 2131886813, 69 above idLowerQ4 at 2131886744. Consecutive letters can be far
     * apart within one level.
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
     * idLowerZ0 at 2131886299 is 38 above idLowerY0 at 2131886261, yet only 2 below idUpperA0 at
     * 2131886301. Lowercase and uppercase level-0 ranges do not overlap.
     */
    public static final int idLowerZ0 = 2131886299;
    public static final int idLowerZ1 = 2131886462;
    public static final int idLowerZ2 = 2131886524;
    public static final int idLowerZ3 = 2131886622;
    public static final int idLowerZ4 = 2131886853;
    public static final int idLowerZ5 = 2131886980;
    public static final int idLowerZ6 = 2131887086;
    /**
     * idLowerZ7 at 2131887209 is one below idUpperA7 at 2131887210, so the lowercase and uppercase
     * level-7 ranges touch without overlapping.
     */
    public static final int idLowerZ7 = 2131887209;
    //*************************
}
