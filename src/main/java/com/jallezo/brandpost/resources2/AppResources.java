/*
 * Declares fixed integer constants in nested holder classes, plus a set of int arrays in
 * Styleable, and runs no logic beyond building those arrays when Styleable is first initialised.
 * In every holder except Styleable, all values share one top-16-bit prefix, and the prefix differs
 * from holder to holder. Names are handed out along the sequence a..z, A..Z, a0..z0, A0..Z0, a1
 * and onward, and in every holder but Style that sequence follows rising values. Styleable's
 * arrays hold ascending values, most of them Attr values. Its small ints form runs counting up
 * from 0 that line up with the positions of the array just before them in that same name sequence.
 * Other code reads the fields directly, so there are no calls and no call order to keep.
 */
package com.jallezo.brandpost.resources2;

/**
 * Outer holder, final and with no members of its own. The nested holders use the prefixes 0x7f01
 * (Anim) up to 0x7f11 (Style), rising in the order they are declared. So outside Styleable no int
 * in one holder can equal an int in another, and the upper half of a value tells which holder it
 * came from. Every int field is static final with a constant initialiser, which makes it a
 * compile-time constant. Java copies such constants into each class that reads them when that
 * class is compiled, so a changed value takes effect there only after that class is recompiled.
 */
public final class AppResources {

    /**
     * Twenty-four constants, a through x, holding the unbroken run 0x7f010000 to 0x7f010017. The
     * low half of each value is the letter's place in the alphabet counted from zero, so a is 0
     * and x is 23 (0x17). None of these values can appear in another holder, because every other
     * holder uses a different prefix.
     */
    public final static class Anim {
        /**
         * a takes the very bottom of the 0x7f01 prefix, low half 0x0000. Attr, by contrast, begins
         * at low half 0x0007.
         */
        public final static int a = 0x7f010000;
        public final static int b = 0x7f010001;
        public final static int c = 0x7f010002;
        public final static int d = 0x7f010003;
        public final static int e = 0x7f010004;
        public final static int f = 0x7f010005;
        public final static int g = 0x7f010006;
        public final static int h = 0x7f010007;
        public final static int i = 0x7f010008;
        public final static int j = 0x7f010009;
        public final static int k = 0x7f01000a;
        public final static int l = 0x7f01000b;
        public final static int m = 0x7f01000c;
        public final static int n = 0x7f01000d;
        public final static int o = 0x7f01000e;
        public final static int p = 0x7f01000f;
        public final static int q = 0x7f010010;
        public final static int r = 0x7f010011;
        public final static int s = 0x7f010012;
        public final static int t = 0x7f010013;
        public final static int u = 0x7f010014;
        public final static int v = 0x7f010015;
        public final static int w = 0x7f010016;
        /**
         * x closes the run: 0x17 minus 0x00 is 23, and adding one gives the 24 fields a to x, so
         * every value in the span has a field.
         */
        public final static int x = 0x7f010017;
    }

    /**
     * Largest holder, every value under prefix 0x7f04, from 0x7f040007 (a) to 0x7f0405e0 (m4). The
     * source groups the names by letter, but their values rise along a..z, A..Z, a0..z0, A0..Z0,
     * a1.., up to a4..m4. For instance, z is 0x7f040020 and A is 0x7f040021, while Z is 0x7f040059
     * and a0 is 0x7f04005a. The sequence has gaps, so neighbouring names need not differ by one.
     * Most entries of the Styleable arrays repeat values declared here.
     */
    public final static class Attr {
        /**
         * A carries on directly from z (0x7f040020 to 0x7f040021). This is where the name sequence
         * turns from lowercase to uppercase without skipping a value.
         */
        public final static int A = 0x7f040021;
        public final static int A0 = 0x7f04010c;
        /**
         * A1 follows z1 (0x7f040268) in the name sequence but holds 0x7f040270. That leaves the
         * seven low halves 0x269 to 0x26f with no field, so neighbouring names in this holder are
         * not always one apart.
         */
        public final static int A1 = 0x7f040270;
        public final static int A2 = 0x7f04041b;
        public final static int A3 = 0x7f040545;
        public final static int B = 0x7f040022;
        public final static int B0 = 0x7f04011a;
        public final static int B1 = 0x7f040273;
        public final static int B2 = 0x7f04041c;
        public final static int B3 = 0x7f040550;
        public final static int C = 0x7f040023;
        public final static int C0 = 0x7f04011b;
        public final static int C1 = 0x7f04027b;
        public final static int C2 = 0x7f040420;
        public final static int C3 = 0x7f040551;
        public final static int D = 0x7f040024;
        public final static int D0 = 0x7f04011c;
        public final static int D1 = 0x7f040283;
        public final static int D2 = 0x7f040422;
        public final static int D3 = 0x7f040552;
        public final static int E = 0x7f040025;
        public final static int E0 = 0x7f04011d;
        public final static int E1 = 0x7f04028a;
        public final static int E2 = 0x7f040423;
        public final static int E3 = 0x7f040558;
        public final static int F = 0x7f040026;
        public final static int F0 = 0x7f040121;
        public final static int F1 = 0x7f04028b;
        public final static int F2 = 0x7f040427;
        public final static int F3 = 0x7f040559;
        public final static int G = 0x7f040027;
        public final static int G0 = 0x7f040122;
        public final static int G1 = 0x7f040292;
        public final static int G2 = 0x7f040428;
        public final static int G3 = 0x7f04055a;
        public final static int H = 0x7f040028;
        public final static int H0 = 0x7f040123;
        public final static int H1 = 0x7f040299;
        public final static int H2 = 0x7f04042b;
        public final static int H3 = 0x7f040560;
        public final static int I = 0x7f04002a;
        public final static int I0 = 0x7f040124;
        public final static int I1 = 0x7f04029a;
        public final static int I2 = 0x7f04042d;
        public final static int I3 = 0x7f040561;
        public final static int J = 0x7f04002c;
        public final static int J0 = 0x7f04013e;
        public final static int J1 = 0x7f04029b;
        public final static int J2 = 0x7f04042e;
        public final static int J3 = 0x7f040563;
        public final static int K = 0x7f040031;
        public final static int K0 = 0x7f040140;
        public final static int K1 = 0x7f0402a0;
        public final static int K2 = 0x7f04042f;
        public final static int K3 = 0x7f040567;
        public final static int L = 0x7f040032;
        public final static int L0 = 0x7f040156;
        public final static int L1 = 0x7f0402a8;
        public final static int L2 = 0x7f04045b;
        public final static int L3 = 0x7f040568;
        public final static int M = 0x7f040033;
        public final static int M0 = 0x7f04015c;
        public final static int M1 = 0x7f0402b0;
        public final static int M2 = 0x7f04045c;
        public final static int M3 = 0x7f040569;
        public final static int N = 0x7f040034;
        public final static int N0 = 0x7f040176;
        public final static int N1 = 0x7f0402b3;
        public final static int N2 = 0x7f04045e;
        public final static int N3 = 0x7f04056a;
        /**
         * O (0x7f040035) is the only entry of Styleable.q3.
         */
        public final static int O = 0x7f040035;
        public final static int O0 = 0x7f040177;
        public final static int O1 = 0x7f0402c3;
        public final static int O2 = 0x7f04045f;
        public final static int O3 = 0x7f04056b;
        public final static int P = 0x7f040037;
        public final static int P0 = 0x7f040178;
        public final static int P1 = 0x7f0402e2;
        public final static int P2 = 0x7f040460;
        public final static int P3 = 0x7f04056c;
        public final static int Q = 0x7f040043;
        public final static int Q0 = 0x7f040179;
        public final static int Q1 = 0x7f0402e8;
        public final static int Q2 = 0x7f040461;
        public final static int Q3 = 0x7f04056f;
        public final static int R = 0x7f040044;
        public final static int R0 = 0x7f04017a;
        public final static int R1 = 0x7f040336;
        public final static int R2 = 0x7f04047e;
        public final static int R3 = 0x7f040570;
        public final static int S = 0x7f040049;
        public final static int S0 = 0x7f04017b;
        public final static int S1 = 0x7f040339;
        public final static int S2 = 0x7f040481;
        /**
         * S3 (0x7f040572) is the last entry of both Styleable.a and Styleable.J. The Styleable
         * ints D (28) and P (5) line up with it in those arrays. Attr.S3 and Styleable.S3 are
         * separate fields that share only a name.
         */
        public final static int S3 = 0x7f040572;
        public final static int T = 0x7f04004b;
        public final static int T0 = 0x7f04017c;
        public final static int T1 = 0x7f04033a;
        public final static int T2 = 0x7f040486;
        public final static int T3 = 0x7f040575;
        public final static int U = 0x7f04004c;
        public final static int U0 = 0x7f040187;
        public final static int U1 = 0x7f04033b;
        public final static int U2 = 0x7f040487;
        public final static int U3 = 0x7f040576;
        public final static int V = 0x7f04004d;
        public final static int V0 = 0x7f0401b1;
        public final static int V1 = 0x7f04033c;
        public final static int V2 = 0x7f04048f;
        public final static int V3 = 0x7f040579;
        public final static int W = 0x7f04004e;
        public final static int W0 = 0x7f0401be;
        public final static int W1 = 0x7f04033d;
        public final static int W2 = 0x7f040498;
        public final static int W3 = 0x7f04057a;
        public final static int X = 0x7f04004f;
        public final static int X0 = 0x7f0401c4;
        public final static int X1 = 0x7f04033e;
        public final static int X2 = 0x7f040499;
        public final static int X3 = 0x7f04057c;
        /**
         * Y (0x7f040052) is the first entry of both Styleable.a and Styleable.J, and Z
         * (0x7f040059) is the second of both, so those two arrays open with the same pair.
         */
        public final static int Y = 0x7f040052;
        public final static int Y0 = 0x7f0401c5;
        public final static int Y1 = 0x7f04033f;
        public final static int Y2 = 0x7f04049a;
        public final static int Y3 = 0x7f040581;
        public final static int Z = 0x7f040059;
        public final static int Z0 = 0x7f0401c6;
        public final static int Z1 = 0x7f040340;
        public final static int Z2 = 0x7f04049b;
        public final static int Z3 = 0x7f040597;
        /**
         * a holds the smallest value in Attr, 0x7f040007; low halves 0x0000 to 0x0006 have no
         * field under this prefix. a is also the third entry of Styleable.S0, after its two 0x0101
         * values, and S0 then walks on through b to m in order.
         */
        public final static int a = 0x7f040007;
        public final static int a0 = 0x7f04005a;
        public final static int a1 = 0x7f0401c7;
        public final static int a2 = 0x7f040341;
        public final static int a3 = 0x7f0404a2;
        public final static int a4 = 0x7f040598;
        public final static int b = 0x7f040008;
        public final static int b0 = 0x7f04005b;
        public final static int b1 = 0x7f0401c8;
        public final static int b2 = 0x7f040342;
        /**
         * b3 (0x7f0404ad) is the only entry of Styleable.W4.
         */
        public final static int b3 = 0x7f0404ad;
        public final static int b4 = 0x7f0405c3;
        public final static int c = 0x7f040009;
        public final static int c0 = 0x7f04005c;
        public final static int c1 = 0x7f0401ca;
        public final static int c2 = 0x7f040343;
        public final static int c3 = 0x7f0404bc;
        public final static int c4 = 0x7f0405c9;
        public final static int d = 0x7f04000a;
        public final static int d0 = 0x7f04006f;
        public final static int d1 = 0x7f0401cd;
        public final static int d2 = 0x7f040344;
        public final static int d3 = 0x7f0404c2;
        public final static int d4 = 0x7f0405d7;
        public final static int e = 0x7f04000b;
        public final static int e0 = 0x7f040087;
        public final static int e1 = 0x7f0401cf;
        public final static int e2 = 0x7f040345;
        public final static int e3 = 0x7f0404c3;
        public final static int e4 = 0x7f0405d8;
        public final static int f = 0x7f04000c;
        public final static int f0 = 0x7f04009b;
        public final static int f1 = 0x7f0401d6;
        public final static int f2 = 0x7f040346;
        public final static int f3 = 0x7f0404c6;
        public final static int f4 = 0x7f0405d9;
        public final static int g = 0x7f04000d;
        public final static int g0 = 0x7f04009c;
        public final static int g1 = 0x7f0401d7;
        public final static int g2 = 0x7f040347;
        public final static int g3 = 0x7f0404c7;
        public final static int g4 = 0x7f0405da;
        public final static int h = 0x7f04000e;
        public final static int h0 = 0x7f04009d;
        public final static int h1 = 0x7f0401d8;
        public final static int h2 = 0x7f04034a;
        public final static int h3 = 0x7f0404c8;
        public final static int h4 = 0x7f0405db;
        public final static int i = 0x7f04000f;
        public final static int i0 = 0x7f04009e;
        public final static int i1 = 0x7f0401d9;
        public final static int i2 = 0x7f04034c;
        public final static int i3 = 0x7f0404cc;
        public final static int i4 = 0x7f0405dc;
        public final static int j = 0x7f040010;
        public final static int j0 = 0x7f04009f;
        public final static int j1 = 0x7f0401da;
        public final static int j2 = 0x7f040395;
        public final static int j3 = 0x7f0404ce;
        public final static int j4 = 0x7f0405dd;
        public final static int k = 0x7f040011;
        public final static int k0 = 0x7f0400a0;
        public final static int k1 = 0x7f0401db;
        public final static int k2 = 0x7f04039e;
        public final static int k3 = 0x7f0404cf;
        public final static int k4 = 0x7f0405de;
        public final static int l = 0x7f040012;
        public final static int l0 = 0x7f0400a1;
        public final static int l1 = 0x7f0401dc;
        public final static int l2 = 0x7f04039f;
        public final static int l3 = 0x7f0404d0;
        public final static int l4 = 0x7f0405df;
        public final static int m = 0x7f040013;
        public final static int m0 = 0x7f0400a3;
        public final static int m1 = 0x7f0401dd;
        public final static int m2 = 0x7f0403e2;
        public final static int m3 = 0x7f0404d1;
        /**
         * m4 holds 0x7f0405e0, the largest value in Attr. It is also the last entry of
         * Styleable.S0, which ends with the unbroken run from d4 (0x7f0405d7) up to m4.
         */
        public final static int m4 = 0x7f0405e0;
        /**
         * n (0x7f040014) is the one letter between a and z that Styleable.S0 leaves out: that
         * array jumps from m (0x7f040013) to o (0x7f040015). n shows up instead in Styleable.k4,
         * as the first entry after that array's 0x0101 values.
         */
        public final static int n = 0x7f040014;
        public final static int n0 = 0x7f0400a6;
        public final static int n1 = 0x7f0401de;
        public final static int n2 = 0x7f0403e3;
        public final static int n3 = 0x7f0404f3;
        public final static int o = 0x7f040015;
        public final static int o0 = 0x7f0400a9;
        public final static int o1 = 0x7f0401df;
        public final static int o2 = 0x7f0403e4;
        public final static int o3 = 0x7f040516;
        public final static int p = 0x7f040016;
        public final static int p0 = 0x7f0400aa;
        public final static int p1 = 0x7f0401e3;
        public final static int p2 = 0x7f0403e6;
        public final static int p3 = 0x7f040518;
        public final static int q = 0x7f040017;
        public final static int q0 = 0x7f0400ab;
        public final static int q1 = 0x7f0401e4;
        public final static int q2 = 0x7f0403ed;
        public final static int q3 = 0x7f040519;
        public final static int r = 0x7f040018;
        public final static int r0 = 0x7f0400ac;
        public final static int r1 = 0x7f0401e7;
        public final static int r2 = 0x7f0403f8;
        public final static int r3 = 0x7f04051a;
        public final static int s = 0x7f040019;
        public final static int s0 = 0x7f0400ce;
        public final static int s1 = 0x7f0401e8;
        public final static int s2 = 0x7f0403fa;
        public final static int s3 = 0x7f04051c;
        public final static int t = 0x7f04001a;
        public final static int t0 = 0x7f0400cf;
        public final static int t1 = 0x7f0401e9;
        public final static int t2 = 0x7f0403fc;
        public final static int t3 = 0x7f04051d;
        public final static int u = 0x7f04001b;
        public final static int u0 = 0x7f0400d0;
        public final static int u1 = 0x7f0401ea;
        public final static int u2 = 0x7f0403ff;
        public final static int u3 = 0x7f04051e;
        public final static int v = 0x7f04001c;
        public final static int v0 = 0x7f0400d1;
        public final static int v1 = 0x7f0401ee;
        public final static int v2 = 0x7f040401;
        public final static int v3 = 0x7f04051f;
        public final static int w = 0x7f04001d;
        public final static int w0 = 0x7f0400dc;
        /**
         * w1 (0x7f040207) is the first of the two entries of Styleable.Q; M1 (0x7f0402b0) is the
         * second.
         */
        public final static int w1 = 0x7f040207;
        public final static int w2 = 0x7f040404;
        public final static int w3 = 0x7f04052e;
        public final static int x = 0x7f04001e;
        public final static int x0 = 0x7f040103;
        public final static int x1 = 0x7f040238;
        public final static int x2 = 0x7f040405;
        public final static int x3 = 0x7f04052f;
        public final static int y = 0x7f04001f;
        public final static int y0 = 0x7f04010a;
        public final static int y1 = 0x7f04025f;
        public final static int y2 = 0x7f040406;
        public final static int y3 = 0x7f04053a;
        public final static int z = 0x7f040020;
        public final static int z0 = 0x7f04010b;
        public final static int z1 = 0x7f040268;
        public final static int z2 = 0x7f04041a;
        public final static int z3 = 0x7f040544;
    }

    /**
     * Two constants, 0x7f050000 and 0x7f050001, the first two values under prefix 0x7f05.
     */
    public final static class Bool {
        public final static int a = 0x7f050000;
        public final static int b = 0x7f050001;
    }

    /**
     * Constants under prefix 0x7f06. Names rise with their values along a..z, A..Z, a0..z0,
     * A0..E0, ending at E0 = 0x7f060405. Only a through y form an unbroken run (0x7f060000 to
     * 0x7f060018). After that the values skip whole ranges, so a count of names does not give the
     * span of values.
     */
    public final static class Color2 {
        public final static int A = 0x7f06001b;
        public final static int A0 = 0x7f0603fd;
        public final static int B = 0x7f06001e;
        public final static int B0 = 0x7f0603fe;
        public final static int C = 0x7f06001f;
        public final static int C0 = 0x7f0603ff;
        public final static int D = 0x7f060020;
        public final static int D0 = 0x7f060404;
        public final static int E = 0x7f060021;
        public final static int E0 = 0x7f060405;
        public final static int F = 0x7f06002e;
        public final static int G = 0x7f06002f;
        public final static int H = 0x7f060030;
        public final static int I = 0x7f060031;
        public final static int J = 0x7f060032;
        public final static int K = 0x7f060033;
        public final static int L = 0x7f060038;
        public final static int M = 0x7f060039;
        public final static int N = 0x7f060088;
        public final static int O = 0x7f060089;
        public final static int P = 0x7f06008a;
        public final static int Q = 0x7f06008b;
        public final static int R = 0x7f060090;
        public final static int S = 0x7f060091;
        public final static int T = 0x7f060092;
        public final static int U = 0x7f060093;
        public final static int V = 0x7f0600a1;
        public final static int W = 0x7f0600a2;
        /**
         * X jumps from W at 0x7f0600a2 to 0x7f060304, the widest gap in this holder. Z then ends
         * at 0x7f060306, and a0 lands at 0x7f060308, skipping 0x307.
         */
        public final static int X = 0x7f060304;
        public final static int Y = 0x7f060305;
        public final static int Z = 0x7f060306;
        public final static int a = 0x7f060000;
        public final static int a0 = 0x7f060308;
        public final static int b = 0x7f060001;
        public final static int b0 = 0x7f060309;
        public final static int c = 0x7f060002;
        public final static int c0 = 0x7f060354;
        public final static int d = 0x7f060003;
        public final static int d0 = 0x7f060355;
        public final static int e = 0x7f060004;
        public final static int e0 = 0x7f060356;
        public final static int f = 0x7f060005;
        public final static int f0 = 0x7f060357;
        public final static int g = 0x7f060006;
        public final static int g0 = 0x7f060358;
        public final static int h = 0x7f060007;
        public final static int h0 = 0x7f060359;
        public final static int i = 0x7f060008;
        public final static int i0 = 0x7f06035a;
        public final static int j = 0x7f060009;
        public final static int j0 = 0x7f0603e4;
        public final static int k = 0x7f06000a;
        public final static int k0 = 0x7f0603e5;
        public final static int l = 0x7f06000b;
        public final static int l0 = 0x7f0603e6;
        public final static int m = 0x7f06000c;
        public final static int m0 = 0x7f0603e7;
        public final static int n = 0x7f06000d;
        public final static int n0 = 0x7f0603e8;
        public final static int o = 0x7f06000e;
        public final static int o0 = 0x7f0603e9;
        public final static int p = 0x7f06000f;
        public final static int p0 = 0x7f0603ea;
        public final static int q = 0x7f060010;
        public final static int q0 = 0x7f0603eb;
        public final static int r = 0x7f060011;
        public final static int r0 = 0x7f0603f4;
        public final static int s = 0x7f060012;
        public final static int s0 = 0x7f0603f5;
        public final static int t = 0x7f060013;
        public final static int t0 = 0x7f0603f6;
        public final static int u = 0x7f060014;
        public final static int u0 = 0x7f0603f7;
        public final static int v = 0x7f060015;
        public final static int v0 = 0x7f0603f8;
        public final static int w = 0x7f060016;
        public final static int w0 = 0x7f0603f9;
        public final static int x = 0x7f060017;
        public final static int x0 = 0x7f0603fa;
        public final static int y = 0x7f060018;
        public final static int y0 = 0x7f0603fb;
        /**
         * z holds 0x7f06001a rather than 0x7f060019, which breaks the run from a. So the 26 fields
         * a to z cover a span of 27 values (0x00 to 0x1a), one more than the number of names.
         */
        public final static int z = 0x7f06001a;
        public final static int z0 = 0x7f0603fc;
    }

    /**
     * Constants under prefix 0x7f07. From a (0x7f070294) through C0 (0x7f0702e4) there is no gap.
     * 0x2e4 minus 0x294 is 0x50, that is 80, so the span holds 81 values, and the names a..z,
     * A..Z, a0..z0 and A0..C0 come to 26 + 26 + 26 + 3 = 81 fields. Past C0 the values jump, first
     * to D0 at 0x7f070331 and later to M0 at 0x7f0706bc.
     */
    public final static class Dimen {
        public final static int A = 0x7f0702ae;
        public final static int A0 = 0x7f0702e2;
        public final static int B = 0x7f0702af;
        public final static int B0 = 0x7f0702e3;
        public final static int C = 0x7f0702b0;
        public final static int C0 = 0x7f0702e4;
        public final static int D = 0x7f0702b1;
        /**
         * D0 and E0 form the two-value run 0x7f070331 to 0x7f070332. F0 through L0 then form the
         * seven-value run 0x7f070342 to 0x7f070348.
         */
        public final static int D0 = 0x7f070331;
        public final static int E = 0x7f0702b2;
        public final static int E0 = 0x7f070332;
        public final static int F = 0x7f0702b3;
        public final static int F0 = 0x7f070342;
        public final static int G = 0x7f0702b4;
        public final static int G0 = 0x7f070343;
        public final static int H = 0x7f0702b5;
        public final static int H0 = 0x7f070344;
        public final static int I = 0x7f0702b6;
        public final static int I0 = 0x7f070345;
        public final static int J = 0x7f0702b7;
        public final static int J0 = 0x7f070346;
        public final static int K = 0x7f0702b8;
        public final static int K0 = 0x7f070347;
        public final static int L = 0x7f0702b9;
        public final static int L0 = 0x7f070348;
        public final static int M = 0x7f0702ba;
        /**
         * M0 through T0 hold the unbroken run 0x7f0706bc to 0x7f0706c3, eight values, the highest
         * in this holder.
         */
        public final static int M0 = 0x7f0706bc;
        public final static int N = 0x7f0702bb;
        public final static int N0 = 0x7f0706bd;
        public final static int O = 0x7f0702bc;
        public final static int O0 = 0x7f0706be;
        public final static int P = 0x7f0702bd;
        public final static int P0 = 0x7f0706bf;
        public final static int Q = 0x7f0702be;
        public final static int Q0 = 0x7f0706c0;
        public final static int R = 0x7f0702bf;
        public final static int R0 = 0x7f0706c1;
        public final static int S = 0x7f0702c0;
        public final static int S0 = 0x7f0706c2;
        public final static int T = 0x7f0702c1;
        public final static int T0 = 0x7f0706c3;
        public final static int U = 0x7f0702c2;
        public final static int V = 0x7f0702c3;
        public final static int W = 0x7f0702c4;
        public final static int X = 0x7f0702c5;
        public final static int Y = 0x7f0702c6;
        public final static int Z = 0x7f0702c7;
        public final static int a = 0x7f070294;
        public final static int a0 = 0x7f0702c8;
        public final static int b = 0x7f070295;
        public final static int b0 = 0x7f0702c9;
        public final static int c = 0x7f070296;
        public final static int c0 = 0x7f0702ca;
        public final static int d = 0x7f070297;
        public final static int d0 = 0x7f0702cb;
        public final static int e = 0x7f070298;
        public final static int e0 = 0x7f0702cc;
        public final static int f = 0x7f070299;
        public final static int f0 = 0x7f0702cd;
        public final static int g = 0x7f07029a;
        public final static int g0 = 0x7f0702ce;
        public final static int h = 0x7f07029b;
        public final static int h0 = 0x7f0702cf;
        public final static int i = 0x7f07029c;
        public final static int i0 = 0x7f0702d0;
        public final static int j = 0x7f07029d;
        public final static int j0 = 0x7f0702d1;
        public final static int k = 0x7f07029e;
        public final static int k0 = 0x7f0702d2;
        public final static int l = 0x7f07029f;
        public final static int l0 = 0x7f0702d3;
        public final static int m = 0x7f0702a0;
        public final static int m0 = 0x7f0702d4;
        public final static int n = 0x7f0702a1;
        public final static int n0 = 0x7f0702d5;
        public final static int o = 0x7f0702a2;
        public final static int o0 = 0x7f0702d6;
        public final static int p = 0x7f0702a3;
        public final static int p0 = 0x7f0702d7;
        public final static int q = 0x7f0702a4;
        public final static int q0 = 0x7f0702d8;
        public final static int r = 0x7f0702a5;
        public final static int r0 = 0x7f0702d9;
        public final static int s = 0x7f0702a6;
        public final static int s0 = 0x7f0702da;
        public final static int t = 0x7f0702a7;
        public final static int t0 = 0x7f0702db;
        public final static int u = 0x7f0702a8;
        public final static int u0 = 0x7f0702dc;
        public final static int v = 0x7f0702a9;
        public final static int v0 = 0x7f0702dd;
        public final static int w = 0x7f0702aa;
        public final static int w0 = 0x7f0702de;
        public final static int x = 0x7f0702ab;
        public final static int x0 = 0x7f0702df;
        public final static int y = 0x7f0702ac;
        public final static int y0 = 0x7f0702e0;
        public final static int z = 0x7f0702ad;
        public final static int z0 = 0x7f0702e1;
    }

    /**
     * Constants under prefix 0x7f08. a (0x7f080028) to z0 (0x7f080075) has no gap: 0x75 minus 0x28
     * is 0x4d, that is 77, giving 78 values for the 78 names a..z, A..Z and a0..z0. Past z0 the
     * values break into short runs: A0..D0 (low halves 0xb2 to 0xb5), E0..H0 (0xba to 0xbd), then
     * I0 alone at 0x246, and J0 and K0 at 0x24e and 0x24f.
     */
    public final static class Drawable2 {
        public final static int A = 0x7f080042;
        public final static int A0 = 0x7f0800b2;
        public final static int B = 0x7f080043;
        public final static int B0 = 0x7f0800b3;
        public final static int C = 0x7f080044;
        public final static int C0 = 0x7f0800b4;
        public final static int D = 0x7f080045;
        public final static int D0 = 0x7f0800b5;
        public final static int E = 0x7f080046;
        public final static int E0 = 0x7f0800ba;
        public final static int F = 0x7f080047;
        public final static int F0 = 0x7f0800bb;
        public final static int G = 0x7f080048;
        public final static int G0 = 0x7f0800bc;
        public final static int H = 0x7f080049;
        public final static int H0 = 0x7f0800bd;
        public final static int I = 0x7f08004a;
        /**
         * I0 (0x7f080246) sits 0x189 above H0 (0x0bd). It is the one value past H0 that neither
         * continues a run nor starts one: J0 resumes eight values higher, at 0x24e.
         */
        public final static int I0 = 0x7f080246;
        public final static int J = 0x7f08004b;
        public final static int J0 = 0x7f08024e;
        public final static int K = 0x7f08004c;
        public final static int K0 = 0x7f08024f;
        public final static int L = 0x7f08004d;
        public final static int M = 0x7f08004e;
        public final static int N = 0x7f08004f;
        public final static int O = 0x7f080050;
        public final static int P = 0x7f080051;
        public final static int Q = 0x7f080052;
        public final static int R = 0x7f080053;
        public final static int S = 0x7f080054;
        public final static int T = 0x7f080055;
        public final static int U = 0x7f080056;
        public final static int V = 0x7f080057;
        public final static int W = 0x7f080058;
        public final static int X = 0x7f080059;
        public final static int Y = 0x7f08005a;
        public final static int Z = 0x7f08005b;
        public final static int a = 0x7f080028;
        public final static int a0 = 0x7f08005c;
        public final static int b = 0x7f080029;
        public final static int b0 = 0x7f08005d;
        public final static int c = 0x7f08002a;
        public final static int c0 = 0x7f08005e;
        public final static int d = 0x7f08002b;
        public final static int d0 = 0x7f08005f;
        public final static int e = 0x7f08002c;
        public final static int e0 = 0x7f080060;
        public final static int f = 0x7f08002d;
        public final static int f0 = 0x7f080061;
        public final static int g = 0x7f08002e;
        public final static int g0 = 0x7f080062;
        public final static int h = 0x7f08002f;
        public final static int h0 = 0x7f080063;
        public final static int i = 0x7f080030;
        public final static int i0 = 0x7f080064;
        public final static int j = 0x7f080031;
        public final static int j0 = 0x7f080065;
        public final static int k = 0x7f080032;
        public final static int k0 = 0x7f080066;
        public final static int l = 0x7f080033;
        public final static int l0 = 0x7f080067;
        public final static int m = 0x7f080034;
        public final static int m0 = 0x7f080068;
        public final static int n = 0x7f080035;
        public final static int n0 = 0x7f080069;
        public final static int o = 0x7f080036;
        public final static int o0 = 0x7f08006a;
        public final static int p = 0x7f080037;
        public final static int p0 = 0x7f08006b;
        public final static int q = 0x7f080038;
        public final static int q0 = 0x7f08006c;
        public final static int r = 0x7f080039;
        public final static int r0 = 0x7f08006d;
        public final static int s = 0x7f08003a;
        public final static int s0 = 0x7f08006e;
        public final static int t = 0x7f08003b;
        public final static int t0 = 0x7f08006f;
        public final static int u = 0x7f08003c;
        public final static int u0 = 0x7f080070;
        public final static int v = 0x7f08003d;
        public final static int v0 = 0x7f080071;
        public final static int w = 0x7f08003e;
        public final static int w0 = 0x7f080072;
        public final static int x = 0x7f08003f;
        public final static int x0 = 0x7f080073;
        public final static int y = 0x7f080040;
        public final static int y0 = 0x7f080074;
        public final static int z = 0x7f080041;
        public final static int z0 = 0x7f080075;
    }

    /**
     * Constants under prefix 0x7f09, from a (0x7f090039) to z0 (0x7f09056d). The names a..z, A..Z
     * and a0..z0 follow rising values, but the gaps are many and uneven. Only a few neighbours
     * differ by one, such as A and B (0x191, 0x192), or W through Z and on to e0 (0x426 to 0x42e).
     */
    public final static class Font {
        public final static int A = 0x7f090191;
        public final static int B = 0x7f090192;
        public final static int C = 0x7f0901c7;
        public final static int D = 0x7f0901d4;
        public final static int E = 0x7f0901e2;
        public final static int F = 0x7f0901e8;
        public final static int G = 0x7f0902ab;
        public final static int H = 0x7f0902ac;
        public final static int I = 0x7f09033e;
        public final static int J = 0x7f09035f;
        public final static int K = 0x7f090376;
        public final static int L = 0x7f090377;
        public final static int M = 0x7f09037d;
        public final static int N = 0x7f090383;
        public final static int O = 0x7f0903a5;
        public final static int P = 0x7f0903c0;
        public final static int Q = 0x7f0903c1;
        public final static int R = 0x7f0903c2;
        public final static int S = 0x7f090420;
        public final static int T = 0x7f090422;
        public final static int U = 0x7f090423;
        public final static int V = 0x7f090424;
        public final static int W = 0x7f090426;
        public final static int X = 0x7f090427;
        public final static int Y = 0x7f090428;
        public final static int Z = 0x7f090429;
        /**
         * a (0x7f090039) through g (0x7f09003f) are seven unbroken values. h then skips 0x40 and
         * holds 0x7f090041.
         */
        public final static int a = 0x7f090039;
        public final static int a0 = 0x7f09042a;
        public final static int b = 0x7f09003a;
        public final static int b0 = 0x7f09042b;
        public final static int c = 0x7f09003b;
        public final static int c0 = 0x7f09042c;
        public final static int d = 0x7f09003c;
        public final static int d0 = 0x7f09042d;
        public final static int e = 0x7f09003d;
        public final static int e0 = 0x7f09042e;
        public final static int f = 0x7f09003e;
        public final static int f0 = 0x7f090430;
        public final static int g = 0x7f09003f;
        public final static int g0 = 0x7f09043a;
        public final static int h = 0x7f090041;
        public final static int h0 = 0x7f090441;
        public final static int i = 0x7f090044;
        public final static int i0 = 0x7f090454;
        public final static int j = 0x7f090045;
        public final static int j0 = 0x7f090457;
        public final static int k = 0x7f090046;
        public final static int k0 = 0x7f09045c;
        public final static int l = 0x7f090047;
        public final static int l0 = 0x7f09045d;
        public final static int m = 0x7f090048;
        public final static int m0 = 0x7f09045e;
        public final static int n = 0x7f09004b;
        public final static int n0 = 0x7f09046f;
        public final static int o = 0x7f090053;
        public final static int o0 = 0x7f090470;
        public final static int p = 0x7f090057;
        public final static int p0 = 0x7f090476;
        public final static int q = 0x7f0900f9;
        public final static int q0 = 0x7f09048b;
        public final static int r = 0x7f090111;
        public final static int r0 = 0x7f09048c;
        public final static int s = 0x7f090112;
        public final static int s0 = 0x7f09049f;
        public final static int t = 0x7f090128;
        public final static int t0 = 0x7f0904a0;
        public final static int u = 0x7f090129;
        public final static int u0 = 0x7f0904a1;
        public final static int v = 0x7f090136;
        public final static int v0 = 0x7f0904a6;
        public final static int w = 0x7f090137;
        public final static int w0 = 0x7f09054b;
        public final static int x = 0x7f090148;
        public final static int x0 = 0x7f09054d;
        public final static int y = 0x7f090149;
        public final static int y0 = 0x7f09054f;
        /**
         * z (0x7f09016f) to A (0x7f090191) leaves 0x21 values, 33 in all, without a field. It is
         * one of the many gaps of uneven size in this holder.
         */
        public final static int z = 0x7f09016f;
        public final static int z0 = 0x7f09056d;
    }

    /**
     * Four constants under prefix 0x7f0a whose low halves are 0, 1, 4 and 5. Low halves 2 and 3
     * have no field, so c is not b plus one.
     */
    public final static class Id {
        public final static int a = 0x7f0a0000;
        public final static int b = 0x7f0a0001;
        /**
         * c is 0x7f0a0004, three above b, because the low halves 2 and 3 are skipped; d then
         * follows c directly.
         */
        public final static int c = 0x7f0a0004;
        public final static int d = 0x7f0a0005;
    }

    /**
     * Seven constants a to g holding 0x7f0b0000 to 0x7f0b0006 with no gap. Within AppResources and
     * all its nested classes, the simple name Integer means this holder rather than
     * java.lang.Integer. Code written there must spell out java.lang.Integer to reach the boxed
     * type.
     */
    public final static class Integer {
        public final static int a = 0x7f0b0000;
        public final static int b = 0x7f0b0001;
        public final static int c = 0x7f0b0002;
        public final static int d = 0x7f0b0003;
        public final static int e = 0x7f0b0004;
        public final static int f = 0x7f0b0005;
        public final static int g = 0x7f0b0006;
    }

    /**
     * Constants under prefix 0x7f0c. a through B form the unbroken run 0x7f0c0000 to 0x7f0c001b,
     * 28 values for 28 names. C then jumps to 0x7f0c0123, C through E run on without a gap, and F
     * skips 0x126 to hold 0x7f0c0127.
     */
    public final static class Layout2 {
        public final static int A = 0x7f0c001a;
        public final static int B = 0x7f0c001b;
        /**
         * C opens the upper stretch at 0x7f0c0123, which is 0x108 above B (0x7f0c001b).
         */
        public final static int C = 0x7f0c0123;
        public final static int D = 0x7f0c0124;
        public final static int E = 0x7f0c0125;
        public final static int F = 0x7f0c0127;
        public final static int a = 0x7f0c0000;
        public final static int b = 0x7f0c0001;
        public final static int c = 0x7f0c0002;
        public final static int d = 0x7f0c0003;
        public final static int e = 0x7f0c0004;
        public final static int f = 0x7f0c0005;
        public final static int g = 0x7f0c0006;
        public final static int h = 0x7f0c0007;
        public final static int i = 0x7f0c0008;
        public final static int j = 0x7f0c0009;
        public final static int k = 0x7f0c000a;
        public final static int l = 0x7f0c000b;
        public final static int m = 0x7f0c000c;
        public final static int n = 0x7f0c000d;
        public final static int o = 0x7f0c000e;
        public final static int p = 0x7f0c000f;
        public final static int q = 0x7f0c0010;
        public final static int r = 0x7f0c0011;
        public final static int s = 0x7f0c0012;
        public final static int t = 0x7f0c0013;
        public final static int u = 0x7f0c0014;
        public final static int v = 0x7f0c0015;
        public final static int w = 0x7f0c0016;
        public final static int x = 0x7f0c0017;
        public final static int y = 0x7f0c0018;
        public final static int z = 0x7f0c0019;
    }

    /**
     * Constants under prefix 0x7f10. The source lists the lowercase names first, yet the values
     * follow the same name sequence as the other holders. a..z take 0x7f100000 to 0x7f100019, and
     * A takes 0x7f10001a, giving 27 unbroken values.
     */
    public final static class Strings {
        public final static int a = 0x7f100000;
        public final static int b = 0x7f100001;
        public final static int c = 0x7f100002;
        public final static int d = 0x7f100003;
        public final static int e = 0x7f100004;
        public final static int f = 0x7f100005;
        public final static int g = 0x7f100006;
        public final static int h = 0x7f100007;
        public final static int i = 0x7f100008;
        public final static int j = 0x7f100009;
        public final static int k = 0x7f10000a;
        public final static int l = 0x7f10000b;
        public final static int m = 0x7f10000c;
        public final static int n = 0x7f10000d;
        public final static int o = 0x7f10000e;
        public final static int p = 0x7f10000f;
        public final static int q = 0x7f100010;
        public final static int r = 0x7f100011;
        public final static int s = 0x7f100012;
        public final static int t = 0x7f100013;
        public final static int u = 0x7f100014;
        public final static int v = 0x7f100015;
        public final static int w = 0x7f100016;
        public final static int x = 0x7f100017;
        public final static int y = 0x7f100018;
        public final static int z = 0x7f100019;
        /**
         * A continues the run directly after z (0x19 to 0x1a), as the uppercase names do in Anim's
         * neighbours Layout2 and Attr.
         */
        public final static int A = 0x7f10001a;
        /**
         * B sits 0x15f above A (0x179 minus 0x1a), the only gap in this holder.
         */
        public final static int B = 0x7f100179;
    }

    /**
     * Constants under prefix 0x7f11, from a (0x7f110000) up to E5 (0x7f110391). Names mostly
     * follow rising values along a..z, A..Z, a0.., a5..E5, but not everywhere. For example, k
     * (0x15) is above l (0x14), D0 (0xaa) is above E0 (0xa2), and R0 (0xbe) is above S0 (0xba). So
     * in this holder neither name order nor neighbouring names tell anything reliable about
     * values.
     */
    public final static class Style {
        public final static int A = 0x7f110027;
        public final static int A0 = 0x7f110057;
        public final static int A1 = 0x7f1100dd;
        public final static int A2 = 0x7f110163;
        public final static int A3 = 0x7f1101f7;
        public final static int A4 = 0x7f110357;
        public final static int A5 = 0x7f11038d;
        public final static int B = 0x7f110028;
        public final static int B0 = 0x7f110058;
        public final static int B1 = 0x7f1100de;
        public final static int B2 = 0x7f110164;
        public final static int B3 = 0x7f1101f8;
        public final static int B4 = 0x7f110358;
        public final static int B5 = 0x7f11038e;
        public final static int C = 0x7f110029;
        public final static int C0 = 0x7f110059;
        public final static int C1 = 0x7f1100df;
        public final static int C2 = 0x7f110165;
        public final static int C3 = 0x7f11025c;
        public final static int C4 = 0x7f110359;
        public final static int C5 = 0x7f11038f;
        public final static int D = 0x7f11002a;
        /**
         * D0 is 0x7f1100aa, while E0 through H0 hold the lower run 0x7f1100a2 to 0x7f1100a5. D0
         * therefore sits out of name order.
         */
        public final static int D0 = 0x7f1100aa;
        public final static int D1 = 0x7f1100e0;
        public final static int D2 = 0x7f110166;
        public final static int D3 = 0x7f11025d;
        public final static int D4 = 0x7f11035c;
        public final static int D5 = 0x7f110390;
        public final static int E = 0x7f11002b;
        public final static int E0 = 0x7f1100a2;
        public final static int E1 = 0x7f1100e1;
        public final static int E2 = 0x7f110168;
        public final static int E3 = 0x7f11025e;
        public final static int E4 = 0x7f11035d;
        public final static int E5 = 0x7f110391;
        public final static int F = 0x7f11002c;
        public final static int F0 = 0x7f1100a3;
        public final static int F1 = 0x7f1100e2;
        public final static int F2 = 0x7f110169;
        public final static int F3 = 0x7f1102cb;
        public final static int F4 = 0x7f11035e;
        public final static int G = 0x7f11002d;
        public final static int G0 = 0x7f1100a4;
        public final static int G1 = 0x7f1100e3;
        public final static int G2 = 0x7f1101c9;
        public final static int G3 = 0x7f1102cc;
        public final static int G4 = 0x7f11035f;
        public final static int H = 0x7f11002e;
        public final static int H0 = 0x7f1100a5;
        public final static int H1 = 0x7f1100e4;
        public final static int H2 = 0x7f1101ca;
        public final static int H3 = 0x7f1102cd;
        public final static int H4 = 0x7f110360;
        public final static int I = 0x7f11002f;
        public final static int I0 = 0x7f1100ad;
        public final static int I1 = 0x7f1100e5;
        public final static int I2 = 0x7f1101cb;
        public final static int I3 = 0x7f1102ce;
        public final static int I4 = 0x7f110361;
        public final static int J = 0x7f110030;
        public final static int J0 = 0x7f1100ae;
        public final static int J1 = 0x7f1100e6;
        public final static int J2 = 0x7f1101cc;
        public final static int J3 = 0x7f1102cf;
        public final static int J4 = 0x7f110362;
        public final static int K = 0x7f110031;
        public final static int K0 = 0x7f1100af;
        public final static int K1 = 0x7f1100e7;
        public final static int K2 = 0x7f1101cd;
        public final static int K3 = 0x7f1102d0;
        public final static int K4 = 0x7f110363;
        public final static int L = 0x7f110032;
        public final static int L0 = 0x7f1100b0;
        public final static int L1 = 0x7f1100e8;
        public final static int L2 = 0x7f1101ce;
        public final static int L3 = 0x7f1102d1;
        public final static int L4 = 0x7f110364;
        public final static int M = 0x7f110033;
        public final static int M0 = 0x7f1100b5;
        public final static int M1 = 0x7f1100e9;
        public final static int M2 = 0x7f1101cf;
        public final static int M3 = 0x7f1102d2;
        public final static int M4 = 0x7f110365;
        public final static int N = 0x7f110034;
        public final static int N0 = 0x7f1100b6;
        public final static int N1 = 0x7f1100ea;
        public final static int N2 = 0x7f1101d0;
        public final static int N3 = 0x7f1102d3;
        public final static int N4 = 0x7f110366;
        public final static int O = 0x7f110035;
        public final static int O0 = 0x7f1100b7;
        public final static int O1 = 0x7f1100eb;
        public final static int O2 = 0x7f1101d1;
        public final static int O3 = 0x7f110261;
        public final static int O4 = 0x7f110367;
        public final static int P = 0x7f110036;
        public final static int P0 = 0x7f1100b8;
        public final static int P1 = 0x7f1100ec;
        public final static int P2 = 0x7f1101d2;
        public final static int P3 = 0x7f110262;
        public final static int P4 = 0x7f110368;
        public final static int Q = 0x7f110037;
        public final static int Q0 = 0x7f1100b9;
        public final static int Q1 = 0x7f1100ed;
        public final static int Q2 = 0x7f1101d3;
        public final static int Q3 = 0x7f110263;
        public final static int Q4 = 0x7f110369;
        public final static int R = 0x7f110038;
        /**
         * R0 (0x7f1100be) is above the next four names: S0 through V0 hold 0x7f1100ba to
         * 0x7f1100bd. W0 then resumes at 0x7f1100bf, just past R0.
         */
        public final static int R0 = 0x7f1100be;
        public final static int R1 = 0x7f1100ee;
        public final static int R2 = 0x7f1101d4;
        public final static int R3 = 0x7f110264;
        public final static int R4 = 0x7f11036a;
        public final static int S = 0x7f110039;
        public final static int S0 = 0x7f1100ba;
        public final static int S1 = 0x7f1100ef;
        public final static int S2 = 0x7f1101d5;
        public final static int S3 = 0x7f110265;
        public final static int S4 = 0x7f11036b;
        public final static int T = 0x7f11003a;
        public final static int T0 = 0x7f1100bb;
        public final static int T1 = 0x7f1100f0;
        public final static int T2 = 0x7f1101d6;
        public final static int T3 = 0x7f110268;
        public final static int T4 = 0x7f11036c;
        public final static int U = 0x7f11003b;
        public final static int U0 = 0x7f1100bc;
        public final static int U1 = 0x7f1100f1;
        public final static int U2 = 0x7f1101d7;
        public final static int U3 = 0x7f110266;
        public final static int U4 = 0x7f11036d;
        public final static int V = 0x7f11003c;
        public final static int V0 = 0x7f1100bd;
        public final static int V1 = 0x7f1100f2;
        public final static int V2 = 0x7f1101d8;
        public final static int V3 = 0x7f110267;
        public final static int V4 = 0x7f11036e;
        public final static int W = 0x7f11003d;
        public final static int W0 = 0x7f1100bf;
        public final static int W1 = 0x7f1100f3;
        public final static int W2 = 0x7f1101d9;
        public final static int W3 = 0x7f110269;
        public final static int W4 = 0x7f11036f;
        public final static int X = 0x7f11003e;
        public final static int X0 = 0x7f1100c0;
        public final static int X1 = 0x7f1100f4;
        public final static int X2 = 0x7f1101da;
        public final static int X3 = 0x7f11026a;
        public final static int X4 = 0x7f110370;
        public final static int Y = 0x7f11003f;
        public final static int Y0 = 0x7f1100c1;
        public final static int Y1 = 0x7f1100f5;
        public final static int Y2 = 0x7f1101db;
        public final static int Y3 = 0x7f11026d;
        public final static int Y4 = 0x7f110371;
        public final static int Z = 0x7f110040;
        public final static int Z0 = 0x7f1100c2;
        public final static int Z1 = 0x7f1100f6;
        public final static int Z2 = 0x7f1101dc;
        public final static int Z3 = 0x7f11026b;
        public final static int Z4 = 0x7f110372;
        public final static int a = 0x7f110000;
        public final static int a0 = 0x7f110041;
        public final static int a1 = 0x7f1100c3;
        public final static int a2 = 0x7f1100f7;
        public final static int a3 = 0x7f1101dd;
        public final static int a4 = 0x7f11026c;
        public final static int a5 = 0x7f110373;
        public final static int b = 0x7f110001;
        public final static int b0 = 0x7f110042;
        public final static int b1 = 0x7f1100c4;
        public final static int b2 = 0x7f1100f8;
        public final static int b3 = 0x7f1101de;
        public final static int b4 = 0x7f11026e;
        public final static int b5 = 0x7f110374;
        public final static int c = 0x7f110002;
        public final static int c0 = 0x7f110043;
        public final static int c1 = 0x7f1100c5;
        public final static int c2 = 0x7f1100f9;
        public final static int c3 = 0x7f1101df;
        public final static int c4 = 0x7f11026f;
        public final static int c5 = 0x7f110375;
        public final static int d = 0x7f110003;
        public final static int d0 = 0x7f110044;
        public final static int d1 = 0x7f1100c6;
        public final static int d2 = 0x7f1100fa;
        public final static int d3 = 0x7f1101e0;
        public final static int d4 = 0x7f110270;
        public final static int d5 = 0x7f110376;
        public final static int e = 0x7f110004;
        public final static int e0 = 0x7f110045;
        public final static int e1 = 0x7f1100c7;
        public final static int e2 = 0x7f1100fb;
        public final static int e3 = 0x7f1101e1;
        public final static int e4 = 0x7f110271;
        public final static int e5 = 0x7f110377;
        public final static int f = 0x7f11000e;
        public final static int f0 = 0x7f11004a;
        public final static int f1 = 0x7f1100c8;
        public final static int f2 = 0x7f110147;
        public final static int f3 = 0x7f1101e2;
        public final static int f4 = 0x7f110274;
        public final static int f5 = 0x7f110378;
        public final static int g = 0x7f11000f;
        public final static int g0 = 0x7f11004b;
        public final static int g1 = 0x7f1100c9;
        public final static int g2 = 0x7f110148;
        public final static int g3 = 0x7f1101e3;
        public final static int g4 = 0x7f110272;
        public final static int g5 = 0x7f110379;
        public final static int h = 0x7f110010;
        public final static int h0 = 0x7f11004c;
        public final static int h1 = 0x7f1100ca;
        public final static int h2 = 0x7f11014d;
        public final static int h3 = 0x7f1101e4;
        public final static int h4 = 0x7f110273;
        public final static int h5 = 0x7f11037a;
        public final static int i = 0x7f110011;
        public final static int i0 = 0x7f11007a;
        public final static int i1 = 0x7f1100cb;
        public final static int i2 = 0x7f11014e;
        public final static int i3 = 0x7f1101e5;
        public final static int i4 = 0x7f110275;
        public final static int i5 = 0x7f11037b;
        public final static int j = 0x7f110012;
        public final static int j0 = 0x7f11007b;
        public final static int j1 = 0x7f1100cc;
        public final static int j2 = 0x7f11014f;
        public final static int j3 = 0x7f1101e6;
        public final static int j4 = 0x7f110276;
        public final static int j5 = 0x7f11037c;
        /**
         * k holds 0x7f110015, while the next name, l, holds the smaller 0x7f110014. No field holds
         * 0x13, and m jumps on to 0x7f110019.
         */
        public final static int k = 0x7f110015;
        public final static int k0 = 0x7f11007c;
        public final static int k1 = 0x7f1100cd;
        public final static int k2 = 0x7f110150;
        public final static int k3 = 0x7f1101e7;
        public final static int k4 = 0x7f110349;
        public final static int k5 = 0x7f11037d;
        public final static int l = 0x7f110014;
        public final static int l0 = 0x7f11007d;
        public final static int l1 = 0x7f1100d3;
        public final static int l2 = 0x7f110151;
        public final static int l3 = 0x7f1101e8;
        public final static int l4 = 0x7f11034a;
        public final static int l5 = 0x7f11037e;
        public final static int m = 0x7f110019;
        public final static int m0 = 0x7f11007e;
        public final static int m1 = 0x7f1100d4;
        public final static int m2 = 0x7f110152;
        public final static int m3 = 0x7f1101e9;
        public final static int m4 = 0x7f11034b;
        public final static int m5 = 0x7f11037f;
        public final static int n = 0x7f11001a;
        public final static int n0 = 0x7f11007f;
        public final static int n1 = 0x7f1100ce;
        public final static int n2 = 0x7f110153;
        public final static int n3 = 0x7f1101ea;
        public final static int n4 = 0x7f11034c;
        public final static int n5 = 0x7f110380;
        public final static int o = 0x7f11001b;
        public final static int o0 = 0x7f110080;
        public final static int o1 = 0x7f1100cf;
        public final static int o2 = 0x7f110154;
        public final static int o3 = 0x7f1101eb;
        public final static int o4 = 0x7f11034d;
        public final static int o5 = 0x7f110381;
        public final static int p = 0x7f11001c;
        /**
         * p0 drops back to 0x7f11004d after the run i0..o0 (0x7f11007a to 0x7f110080). It picks up
         * where h0 stopped at 0x7f11004c, so the values for f0..z0 interleave two separate
         * stretches.
         */
        public final static int p0 = 0x7f11004d;
        public final static int p1 = 0x7f1100d0;
        public final static int p2 = 0x7f110159;
        public final static int p3 = 0x7f1101ec;
        public final static int p4 = 0x7f11034e;
        public final static int p5 = 0x7f110382;
        public final static int q = 0x7f11001d;
        public final static int q0 = 0x7f11004e;
        public final static int q1 = 0x7f1100d1;
        public final static int q2 = 0x7f11015a;
        public final static int q3 = 0x7f1101ed;
        public final static int q4 = 0x7f11034f;
        public final static int q5 = 0x7f110383;
        public final static int r = 0x7f11001e;
        public final static int r0 = 0x7f11004f;
        public final static int r1 = 0x7f1100d2;
        public final static int r2 = 0x7f11015b;
        public final static int r3 = 0x7f1101ee;
        public final static int r4 = 0x7f110350;
        public final static int r5 = 0x7f110384;
        public final static int s = 0x7f11001f;
        public final static int s0 = 0x7f110053;
        public final static int s1 = 0x7f1100d5;
        public final static int s2 = 0x7f11015c;
        public final static int s3 = 0x7f1101ef;
        public final static int s4 = 0x7f110351;
        public final static int s5 = 0x7f110385;
        public final static int t = 0x7f110020;
        public final static int t0 = 0x7f110050;
        public final static int t1 = 0x7f1100d6;
        public final static int t2 = 0x7f11015d;
        public final static int t3 = 0x7f1101f0;
        public final static int t4 = 0x7f110352;
        public final static int t5 = 0x7f110386;
        public final static int u = 0x7f110021;
        public final static int u0 = 0x7f110051;
        public final static int u1 = 0x7f1100d7;
        public final static int u2 = 0x7f11015e;
        public final static int u3 = 0x7f1101f1;
        public final static int u4 = 0x7f110353;
        public final static int u5 = 0x7f110387;
        public final static int v = 0x7f110022;
        public final static int v0 = 0x7f110052;
        public final static int v1 = 0x7f1100d8;
        public final static int v2 = 0x7f11015f;
        public final static int v3 = 0x7f1101f2;
        public final static int v4 = 0x7f110354;
        public final static int v5 = 0x7f110388;
        public final static int w = 0x7f110023;
        public final static int w0 = 0x7f110054;
        public final static int w1 = 0x7f1100d9;
        public final static int w2 = 0x7f110160;
        public final static int w3 = 0x7f1101f3;
        public final static int w4 = 0x7f11035a;
        public final static int w5 = 0x7f110389;
        public final static int x = 0x7f110024;
        public final static int x0 = 0x7f110055;
        public final static int x1 = 0x7f1100da;
        public final static int x2 = 0x7f110161;
        public final static int x3 = 0x7f1101f4;
        public final static int x4 = 0x7f11035b;
        public final static int x5 = 0x7f11038a;
        public final static int y = 0x7f110025;
        public final static int y0 = 0x7f110056;
        public final static int y1 = 0x7f1100db;
        public final static int y2 = 0x7f110167;
        public final static int y3 = 0x7f1101f5;
        public final static int y4 = 0x7f110355;
        public final static int y5 = 0x7f11038b;
        public final static int z = 0x7f110026;
        public final static int z0 = 0x7f11005a;
        public final static int z1 = 0x7f1100dc;
        public final static int z2 = 0x7f110162;
        public final static int z3 = 0x7f1101f6;
        public final static int z4 = 0x7f110356;
        public final static int z5 = 0x7f11038c;
    }

    /**
     * Holds two kinds of field. The int[] fields are built when this class is first initialised,
     * and each is sorted ascending. Their entries are either Attr values (prefix 0x7f04) or values
     * with prefix 0x0101, which no holder here declares. The int fields hold small non-negative
     * numbers and repeat freely, many being 0, 1 or 2. Read in the shared name sequence, each
     * array is followed by ints counting from 0 up to its length minus one; names taken by arrays,
     * such as E, G, I, J, Q and T, have no int.
     */
    public final static class Styleable {
        /**
         * A is 25 (0x19). It continues the run that starts at b = 0: b..z give 0 to 24, and A..D
         * give 25 to 28, one value for each of the 29 entries of array a. Styleable.A and Attr.A
         * are unrelated fields with the same name.
         */
        public final static int A = 0x00000019;
        public final static int A0 = 0x00000004;
        public final static int A1 = 0x00000021;
        public final static int A2 = 0x00000055;
        public final static int A3 = 0x00000002;
        public final static int A4 = 0x0000000f;
        public final static int A5 = 0x00000018;
        public final static int A6 = 0x00000008;
        public final static int B = 0x0000001a;
        public final static int B0 = 0x00000005;
        public final static int B1 = 0x00000022;
        public final static int B2 = 0x00000056;
        public final static int B3 = 0x00000003;
        public final static int B4 = 0x00000010;
        public final static int B5 = 0x00000019;
        public final static int B6 = 0x00000009;
        public final static int C = 0x0000001b;
        public final static int C0 = 0x00000006;
        public final static int C1 = 0x00000023;
        public final static int C2 = 0x00000057;
        public final static int C4 = 0x00000011;
        public final static int C5 = 0x0000001a;
        public final static int C6 = 0x0000000a;
        public final static int D = 0x0000001c;
        public final static int D0 = 0x00000007;
        public final static int D1 = 0x00000024;
        public final static int D2 = 0x00000058;
        /**
         * D3 is 0, the start of the run that follows array C3 and goes through K3 = 7.
         * Styleable.D3 shares only its name with Attr.D3, which is an entry of array L5.
         */
        public final static int D3 = 0x00000000;
        public final static int D4 = 0x00000012;
        public final static int D5 = 0x0000001b;
        public final static int D6 = 0x0000000b;
        public final static int E0 = 0x00000008;
        public final static int E1 = 0x00000025;
        public final static int E2 = 0x00000059;
        public final static int E3 = 0x00000001;
        public final static int E4 = 0x00000013;
        public final static int E5 = 0x0000001c;
        public final static int E6 = 0x0000000c;
        /**
         * F is 0 and is the only int between arrays E and G, matching E's single entry. H plays
         * the same part for G.
         */
        public final static int F = 0x00000000;
        public final static int F0 = 0x00000009;
        public final static int F1 = 0x00000026;
        public final static int F2 = 0x0000005a;
        public final static int F3 = 0x00000002;
        public final static int F4 = 0x00000014;
        public final static int F6 = 0x0000000d;
        public final static int G0 = 0x0000000a;
        public final static int G1 = 0x00000027;
        public final static int G2 = 0x0000005b;
        public final static int G3 = 0x00000003;
        public final static int G4 = 0x00000015;
        public final static int G5 = 0x00000000;
        public final static int G6 = 0x0000000e;
        public final static int H = 0x00000000;
        public final static int H0 = 0x0000000b;
        public final static int H1 = 0x00000028;
        public final static int H2 = 0x0000005c;
        public final static int H3 = 0x00000004;
        public final static int H4 = 0x00000016;
        public final static int H5 = 0x00000001;
        public final static int H6 = 0x0000000f;
        public final static int I0 = 0x0000000c;
        public final static int I1 = 0x00000029;
        public final static int I2 = 0x0000005d;
        public final static int I3 = 0x00000005;
        public final static int I5 = 0x00000002;
        public final static int I6 = 0x00000010;
        public final static int J0 = 0x0000000d;
        public final static int J1 = 0x0000002a;
        public final static int J2 = 0x0000005e;
        public final static int J3 = 0x00000006;
        public final static int J4 = 0x00000000;
        public final static int J5 = 0x00000003;
        public final static int J6 = 0x00000011;
        public final static int K = 0x00000000;
        public final static int K0 = 0x0000000e;
        public final static int K1 = 0x0000002b;
        public final static int K2 = 0x0000005f;
        public final static int K3 = 0x00000007;
        public final static int K4 = 0x00000001;
        public final static int K5 = 0x00000004;
        public final static int K6 = 0x00000012;
        public final static int L = 0x00000001;
        public final static int L0 = 0x0000000f;
        public final static int L1 = 0x0000002c;
        public final static int L2 = 0x00000060;
        public final static int L4 = 0x00000002;
        public final static int L6 = 0x00000013;
        public final static int M = 0x00000002;
        public final static int M0 = 0x00000010;
        public final static int M1 = 0x0000002d;
        public final static int M2 = 0x00000061;
        public final static int M3 = 0x00000000;
        public final static int M4 = 0x00000003;
        public final static int M5 = 0x00000000;
        public final static int M6 = 0x00000014;
        public final static int N = 0x00000003;
        public final static int N0 = 0x00000011;
        public final static int N1 = 0x0000002e;
        public final static int N2 = 0x00000062;
        public final static int N3 = 0x00000001;
        public final static int N4 = 0x00000004;
        public final static int N5 = 0x00000001;
        public final static int N6 = 0x00000015;
        public final static int O = 0x00000004;
        public final static int O0 = 0x00000012;
        public final static int O1 = 0x0000002f;
        public final static int O2 = 0x00000063;
        public final static int O3 = 0x00000002;
        public final static int O4 = 0x00000005;
        public final static int O5 = 0x00000002;
        public final static int O6 = 0x00000016;
        public final static int P = 0x00000005;
        public final static int P0 = 0x00000013;
        public final static int P1 = 0x00000030;
        public final static int P2 = 0x00000064;
        public final static int P3 = 0x00000003;
        public final static int P4 = 0x00000006;
        public final static int P5 = 0x00000003;
        public final static int P6 = 0x00000017;
        public final static int Q0 = 0x00000014;
        public final static int Q1 = 0x00000031;
        public final static int Q2 = 0x00000065;
        public final static int Q3 = 0x00000004;
        public final static int Q4 = 0x00000007;
        public final static int Q5 = 0x00000004;
        public final static int Q6 = 0x00000018;
        public final static int R = 0x00000000;
        public final static int R0 = 0x00000015;
        public final static int R1 = 0x00000032;
        public final static int R2 = 0x00000066;
        public final static int R3 = 0x00000005;
        public final static int R4 = 0x00000008;
        public final static int R5 = 0x00000005;
        public final static int R6 = 0x00000019;
        public final static int S = 0x00000001;
        public final static int S1 = 0x00000033;
        public final static int S2 = 0x00000067;
        public final static int S3 = 0x00000006;
        public final static int S5 = 0x00000006;
        public final static int S6 = 0x0000001a;
        /**
         * T0 is 0 and opens the longest run, following array S0. It climbs through U0, V0, ... a1
         * ... z2, A2 ... p3 up to 126 (0x7e), the int just before array q3. For example, V0 is 2,
         * and S0[2] is 0x7f040007, the value of Attr.a.
         */
        public final static int T0 = 0x00000000;
        public final static int T1 = 0x00000034;
        public final static int T2 = 0x00000068;
        public final static int T3 = 0x00000007;
        public final static int T4 = 0x00000000;
        public final static int T5 = 0x00000007;
        public final static int T6 = 0x0000001b;
        public final static int U = 0x00000000;
        public final static int U0 = 0x00000001;
        public final static int U1 = 0x00000035;
        public final static int U2 = 0x00000069;
        public final static int U3 = 0x00000008;
        public final static int U4 = 0x00000001;
        public final static int U5 = 0x00000008;
        public final static int U6 = 0x0000001c;
        public final static int V = 0x00000001;
        public final static int V0 = 0x00000002;
        public final static int V1 = 0x00000036;
        public final static int V2 = 0x0000006a;
        public final static int V4 = 0x00000002;
        public final static int V5 = 0x00000009;
        public final static int V6 = 0x0000001d;
        public final static int W = 0x00000002;
        public final static int W0 = 0x00000003;
        public final static int W1 = 0x00000037;
        public final static int W2 = 0x0000006b;
        public final static int W3 = 0x00000000;
        public final static int W5 = 0x0000000a;
        public final static int X = 0x00000003;
        public final static int X0 = 0x00000004;
        public final static int X1 = 0x00000038;
        public final static int X2 = 0x0000006c;
        public final static int X3 = 0x00000001;
        public final static int X4 = 0x00000000;
        public final static int X5 = 0x0000000b;
        public final static int X6 = 0x00000000;
        public final static int Y = 0x00000004;
        public final static int Y0 = 0x00000005;
        public final static int Y1 = 0x00000039;
        public final static int Y2 = 0x0000006d;
        public final static int Y3 = 0x00000002;
        public final static int Y5 = 0x0000000c;
        public final static int Y6 = 0x00000001;
        public final static int Z = 0x00000005;
        public final static int Z0 = 0x00000006;
        public final static int Z1 = 0x0000003a;
        public final static int Z2 = 0x0000006e;
        public final static int Z3 = 0x00000003;
        public final static int Z4 = 0x00000000;
        public final static int Z5 = 0x0000000d;
        public final static int Z6 = 0x00000002;
        public final static int a0 = 0x00000006;
        public final static int a1 = 0x00000007;
        public final static int a2 = 0x0000003b;
        public final static int a3 = 0x0000006f;
        public final static int a5 = 0x00000001;
        public final static int a7 = 0x00000003;
        /**
         * b holds 0 and opens the run after array a. The run ends at D = 28 (0x1c), the last
         * position of that 29-entry array.
         */
        public final static int b = 0x00000000;
        public final static int b0 = 0x00000007;
        public final static int b1 = 0x00000008;
        public final static int b2 = 0x0000003c;
        public final static int b3 = 0x00000070;
        public final static int b4 = 0x00000000;
        public final static int b6 = 0x00000000;
        public final static int b7 = 0x00000004;
        public final static int c = 0x00000001;
        public final static int c1 = 0x00000009;
        public final static int c2 = 0x0000003d;
        public final static int c3 = 0x00000071;
        public final static int c4 = 0x00000001;
        public final static int c5 = 0x00000000;
        public final static int c6 = 0x00000001;
        public final static int d = 0x00000002;
        public final static int d1 = 0x0000000a;
        public final static int d2 = 0x0000003e;
        public final static int d3 = 0x00000072;
        public final static int d5 = 0x00000001;
        public final static int d6 = 0x00000002;
        public final static int d7 = 0x00000000;
        public final static int e = 0x00000003;
        public final static int e0 = 0x00000000;
        public final static int e1 = 0x0000000b;
        public final static int e2 = 0x0000003f;
        public final static int e3 = 0x00000073;
        public final static int e4 = 0x00000000;
        public final static int e5 = 0x00000002;
        public final static int e6 = 0x00000003;
        public final static int e7 = 0x00000001;
        public final static int f = 0x00000004;
        public final static int f0 = 0x00000001;
        public final static int f1 = 0x0000000c;
        public final static int f2 = 0x00000040;
        public final static int f3 = 0x00000074;
        public final static int f4 = 0x00000001;
        public final static int f5 = 0x00000003;
        public final static int f6 = 0x00000004;
        public final static int f7 = 0x00000002;
        public final static int g = 0x00000005;
        public final static int g0 = 0x00000002;
        public final static int g1 = 0x0000000d;
        public final static int g2 = 0x00000041;
        public final static int g3 = 0x00000075;
        public final static int g4 = 0x00000002;
        public final static int g5 = 0x00000004;
        public final static int g6 = 0x00000005;
        public final static int h = 0x00000006;
        public final static int h0 = 0x00000003;
        public final static int h1 = 0x0000000e;
        public final static int h2 = 0x00000042;
        public final static int h3 = 0x00000076;
        public final static int h4 = 0x00000003;
        public final static int h5 = 0x00000005;
        public final static int h6 = 0x00000006;
        public final static int h7 = 0x00000000;
        public final static int i = 0x00000007;
        public final static int i1 = 0x0000000f;
        public final static int i2 = 0x00000043;
        public final static int i3 = 0x00000077;
        public final static int i4 = 0x00000004;
        public final static int i5 = 0x00000006;
        public final static int i6 = 0x00000007;
        public final static int i7 = 0x00000001;
        public final static int j = 0x00000008;
        public final static int j0 = 0x00000000;
        public final static int j1 = 0x00000010;
        public final static int j2 = 0x00000044;
        public final static int j3 = 0x00000078;
        public final static int j4 = 0x00000005;
        public final static int j5 = 0x00000007;
        public final static int j6 = 0x00000008;
        public final static int j7 = 0x00000002;
        public final static int k = 0x00000009;
        public final static int k0 = 0x00000001;
        public final static int k1 = 0x00000011;
        public final static int k2 = 0x00000045;
        public final static int k3 = 0x00000079;
        public final static int k5 = 0x00000008;
        public final static int k6 = 0x00000009;
        public final static int l = 0x0000000a;
        public final static int l0 = 0x00000002;
        public final static int l1 = 0x00000012;
        public final static int l2 = 0x00000046;
        public final static int l3 = 0x0000007a;
        public final static int l4 = 0x00000000;
        public final static int l5 = 0x00000009;
        public final static int l6 = 0x0000000a;
        public final static int m = 0x0000000b;
        public final static int m0 = 0x00000003;
        public final static int m1 = 0x00000013;
        public final static int m2 = 0x00000047;
        public final static int m3 = 0x0000007b;
        public final static int m4 = 0x00000001;
        public final static int m5 = 0x0000000a;
        public final static int m6 = 0x0000000b;
        public final static int n = 0x0000000c;
        public final static int n1 = 0x00000014;
        public final static int n2 = 0x00000048;
        public final static int n3 = 0x0000007c;
        public final static int n4 = 0x00000002;
        public final static int n5 = 0x0000000b;
        public final static int n6 = 0x0000000c;
        public final static int o = 0x0000000d;
        public final static int o0 = 0x00000000;
        public final static int o1 = 0x00000015;
        public final static int o2 = 0x00000049;
        public final static int o3 = 0x0000007d;
        public final static int o4 = 0x00000003;
        public final static int o5 = 0x0000000c;
        public final static int o6 = 0x0000000d;
        public final static int p = 0x0000000e;
        public final static int p0 = 0x00000001;
        public final static int p1 = 0x00000016;
        public final static int p2 = 0x0000004a;
        /**
         * p3 is 126 (0x7e), the top of the run that began at T0 = 0. The array q3 comes next in
         * the name sequence, and r3 restarts at 0.
         */
        public final static int p3 = 0x0000007e;
        public final static int p4 = 0x00000004;
        public final static int p5 = 0x0000000d;
        public final static int p6 = 0x0000000e;
        public final static int q = 0x0000000f;
        public final static int q0 = 0x00000002;
        public final static int q1 = 0x00000017;
        public final static int q2 = 0x0000004b;
        public final static int q4 = 0x00000005;
        public final static int q5 = 0x0000000e;
        public final static int q6 = 0x0000000f;
        public final static int r = 0x00000010;
        public final static int r0 = 0x00000003;
        public final static int r1 = 0x00000018;
        public final static int r2 = 0x0000004c;
        public final static int r3 = 0x00000000;
        public final static int r4 = 0x00000006;
        public final static int r5 = 0x0000000f;
        public final static int s = 0x00000011;
        public final static int s0 = 0x00000004;
        public final static int s1 = 0x00000019;
        public final static int s2 = 0x0000004d;
        public final static int s4 = 0x00000007;
        public final static int s5 = 0x00000010;
        public final static int s6 = 0x00000000;
        public final static int t = 0x00000012;
        public final static int t0 = 0x00000005;
        public final static int t1 = 0x0000001a;
        public final static int t2 = 0x0000004e;
        public final static int t3 = 0x00000000;
        public final static int t4 = 0x00000008;
        public final static int t5 = 0x00000011;
        public final static int t6 = 0x00000001;
        public final static int u = 0x00000013;
        public final static int u0 = 0x00000006;
        public final static int u1 = 0x0000001b;
        public final static int u2 = 0x0000004f;
        public final static int u3 = 0x00000001;
        public final static int u4 = 0x00000009;
        public final static int u5 = 0x00000012;
        public final static int u6 = 0x00000002;
        public final static int v = 0x00000014;
        public final static int v1 = 0x0000001c;
        public final static int v2 = 0x00000050;
        public final static int v3 = 0x00000002;
        public final static int v4 = 0x0000000a;
        public final static int v5 = 0x00000013;
        public final static int v6 = 0x00000003;
        public final static int w = 0x00000015;
        public final static int w0 = 0x00000000;
        public final static int w1 = 0x0000001d;
        public final static int w2 = 0x00000051;
        public final static int w3 = 0x00000003;
        public final static int w4 = 0x0000000b;
        public final static int w5 = 0x00000014;
        public final static int w6 = 0x00000004;
        public final static int x = 0x00000016;
        public final static int x0 = 0x00000001;
        public final static int x1 = 0x0000001e;
        public final static int x2 = 0x00000052;
        public final static int x4 = 0x0000000c;
        public final static int x5 = 0x00000015;
        public final static int x6 = 0x00000005;
        public final static int y = 0x00000017;
        public final static int y0 = 0x00000002;
        public final static int y1 = 0x0000001f;
        public final static int y2 = 0x00000053;
        public final static int y3 = 0x00000000;
        public final static int y4 = 0x0000000d;
        public final static int y5 = 0x00000016;
        public final static int y6 = 0x00000006;
        public final static int z = 0x00000018;
        public final static int z0 = 0x00000003;
        public final static int z1 = 0x00000020;
        public final static int z2 = 0x00000054;
        public final static int z3 = 0x00000001;
        public final static int z4 = 0x0000000e;
        public final static int z5 = 0x00000017;
        public final static int z6 = 0x00000007;
        /**
         * Twenty-nine values, every one matching an Attr field. They begin with Y, Z and a0
         * (0x7f040052, 0x7f040059, 0x7f04005a) and end with S3 (0x7f040572). Traced through the
         * run after it: f holds 4, and a[4] is 0x7f040178, the value of Attr.P0. D holds 28, and
         * a[28] is Attr.S3.
         */
        public final static int[] a = {0x7f040052, 0x7f040059, 0x7f04005a, 0x7f040177, 0x7f040178, 0x7f040179, 0x7f04017a, 0x7f04017b, 0x7f04017c, 0x7f0401b1, 0x7f0401c7, 0x7f0401c8, 0x7f0401ea, 0x7f04027b, 0x7f040283, 0x7f04028a, 0x7f04028b, 0x7f040292, 0x7f0402a8, 0x7f0402c3, 0x7f04034a, 0x7f0403e6, 0x7f04041b, 0x7f040422, 0x7f040423, 0x7f0404c3, 0x7f0404c8, 0x7f040563, 0x7f040572};
        /**
         * Single entry with prefix 0x0101, a value no holder here declares. F (0) is the only
         * position in it. V3 opens with the same value, 0x010100b3.
         */
        public final static int[] E = {0x010100b3};
        /**
         * Single entry, 0x0101013f, followed only by H (0) before the empty array I.
         */
        public final static int[] G = {0x0101013f};
        public final static int[] I = new int[0];
        /**
         * Six entries, each an Attr value: Y, Z, y0, C1, h3 and S3 in that order. K through P hold
         * 0 to 5, so for example M is 2, and J[2] is 0x7f04010a, the value of Attr.y0. Y, Z, C1,
         * h3 and S3 occur in array a too, at other positions: S3 is a[28] but J[5].
         */
        public final static int[] J = {0x7f040052, 0x7f040059, 0x7f04010a, 0x7f04027b, 0x7f0404c8, 0x7f040572};
        /**
         * Two Attr values, w1 (0x7f040207) and M1 (0x7f0402b0). R holds 0 and S holds 1 for them.
         */
        public final static int[] Q = {0x7f040207, 0x7f0402b0};
        /**
         * Eight entries. The one 0x0101 value comes first, as it does in every mixed array here,
         * because all arrays are ascending and 0x0101 is below 0x7f04. Then come seven Attr
         * values, from m0 (0x7f0400a3) to V2 (0x7f04048f). U through Z hold 0 to 5, and a0 and b0
         * hold 6 and 7, so b0 matches the last entry, V2.
         */
        public final static int[] T = {0x010100f2, 0x7f0400a3, 0x7f0400a6, 0x7f04033d, 0x7f04033e, 0x7f0403e2, 0x7f040487, 0x7f04048f};
        /**
         * Second empty array. d0 follows it directly, so no int run belongs to c0.
         */
        public final static int[] c0 = new int[0];
        /**
         * Four entries: one 0x0101 value, then Attr a3 (0x7f0404a2), H3 (0x7f040560) and I3
         * (0x7f040561). e0 through h0 hold 0 to 3.
         */
        public final static int[] d0 = {0x01010119, 0x7f0404a2, 0x7f040560, 0x7f040561};
        /**
         * Four entries: 0x01010142, then Attr E3, F3 and G3 (0x7f040558 to 0x7f04055a, unbroken).
         * j0 to m0 hold 0 to 3. The same 0x01010142 also appears in L5.
         */
        public final static int[] i0 = {0x01010142, 0x7f040558, 0x7f040559, 0x7f04055a};
        /**
         * Seven entries, all with prefix 0x0101 and none from Attr. o0 through u0 hold 0 to 6. Its
         * first entry, 0x01010034, also opens v0 and b5.
         */
        public final static int[] n0 = {0x01010034, 0x0101016d, 0x0101016e, 0x0101016f, 0x01010170, 0x01010392, 0x01010393};
        /**
         * Twenty-two entries: 0x01010034, then 21 Attr values from T (0x7f04004b) to y3
         * (0x7f04053a). w0..z0 hold 0 to 3, and A0..R0 hold 4 to 21, so R0 matches y3. Its last
         * four values, Attr y1, z1, n3 and y3, are also the last four of a6.
         */
        public final static int[] v0 = {0x01010034, 0x7f04004b, 0x7f04004c, 0x7f04004d, 0x7f04004e, 0x7f04004f, 0x7f0401d6, 0x7f0401d7, 0x7f0401d8, 0x7f0401d9, 0x7f0401db, 0x7f0401dc, 0x7f0401dd, 0x7f0401de, 0x7f0401ee, 0x7f040238, 0x7f04025f, 0x7f040268, 0x7f0402e2, 0x7f040336, 0x7f0404f3, 0x7f04053a};
        /**
         * Longest array: two 0x0101 values, then Attr values in ascending order. It starts with a
         * through m (0x7f040007 to 0x7f040013) and ends with d4 through m4 (0x7f0405d7 to
         * 0x7f0405e0). Only this array's run of ints crosses several name rows, from T0 = 0 on to
         * p3 = 126, with no array in between until q3.
         */
        public final static int[] S0 = {0x01010057, 0x010100ae, 0x7f040007, 0x7f040008, 0x7f040009, 0x7f04000a, 0x7f04000b, 0x7f04000c, 0x7f04000d, 0x7f04000e, 0x7f04000f, 0x7f040010, 0x7f040011, 0x7f040012, 0x7f040013, 0x7f040015, 0x7f040016, 0x7f040017, 0x7f040018, 0x7f040019, 0x7f04001a, 0x7f04001b, 0x7f04001c, 0x7f04001d, 0x7f04001e, 0x7f04001f, 0x7f040020, 0x7f040021, 0x7f040022, 0x7f040023, 0x7f040024, 0x7f040025, 0x7f040026, 0x7f040027, 0x7f04002c, 0x7f040031, 0x7f040032, 0x7f040033, 0x7f040034, 0x7f040049, 0x7f040087, 0x7f04009b, 0x7f04009c, 0x7f04009d, 0x7f04009e, 0x7f04009f, 0x7f0400a9, 0x7f0400aa, 0x7f0400d1, 0x7f0400dc, 0x7f04011b, 0x7f04011c, 0x7f04011d, 0x7f040121, 0x7f040122, 0x7f040123, 0x7f040124, 0x7f04013e, 0x7f040140, 0x7f040156, 0x7f040187, 0x7f0401c4, 0x7f0401c5, 0x7f0401c6, 0x7f0401ca, 0x7f0401cf, 0x7f0401e3, 0x7f0401e4, 0x7f0401e7, 0x7f0401e8, 0x7f0401e9, 0x7f04028a, 0x7f0402a0, 0x7f040339, 0x7f04033a, 0x7f04033b, 0x7f04033c, 0x7f04033f, 0x7f040340, 0x7f040341, 0x7f040342, 0x7f040343, 0x7f040344, 0x7f040345, 0x7f040346, 0x7f040347, 0x7f040404, 0x7f040405, 0x7f040406, 0x7f04041a, 0x7f04041c, 0x7f04042b, 0x7f04042d, 0x7f04042e, 0x7f04042f, 0x7f04045e, 0x7f04045f, 0x7f040460, 0x7f040461, 0x7f040499, 0x7f04049a, 0x7f0404d0, 0x7f040516, 0x7f040518, 0x7f040519, 0x7f04051a, 0x7f04051c, 0x7f04051d, 0x7f04051e, 0x7f04051f, 0x7f04052e, 0x7f04052f, 0x7f040575, 0x7f040576, 0x7f040579, 0x7f04057a, 0x7f0405c3, 0x7f0405d7, 0x7f0405d8, 0x7f0405d9, 0x7f0405da, 0x7f0405db, 0x7f0405dc, 0x7f0405dd, 0x7f0405de, 0x7f0405df, 0x7f0405e0};
        /**
         * Single entry, Attr.O (0x7f040035). r3 holds 0, its only position, and sits between this
         * array and s3.
         */
        public final static int[] q3 = {0x7f040035};
        /**
         * Four entries: 0x01010108, then Attr s0, t0 and u0 (0x7f0400ce to 0x7f0400d0, unbroken).
         * t3 through w3 hold 0 to 3.
         */
        public final static int[] s3 = {0x01010108, 0x7f0400ce, 0x7f0400cf, 0x7f0400d0};
        /**
         * Four entries: 0x01010107, then Attr k0 (0x7f0400a0), q0 (0x7f0400ab) and r0
         * (0x7f0400ac). y3 through B3 hold 0 to 3, a run that crosses the case change from z3 to
         * A3.
         */
        public final static int[] x3 = {0x01010107, 0x7f0400a0, 0x7f0400ab, 0x7f0400ac};
        /**
         * Eight entries, all Attr values with no 0x0101 entry: Q, R, d0, B0, j1, A1, W2 and A3,
         * from 0x7f040043 up to 0x7f040545. D3 through K3 hold 0 to 7.
         */
        public final static int[] C3 = {0x7f040043, 0x7f040044, 0x7f04006f, 0x7f04011a, 0x7f0401da, 0x7f040270, 0x7f040498, 0x7f040545};
        /**
         * Nine entries: five 0x0101 values, then Attr b1, d1, k2 and S2 (0x7f0401c8, 0x7f0401cd,
         * 0x7f04039e, 0x7f040481). M3 through U3 hold 0 to 8, so R3 = 5 matches b1, the first Attr
         * entry, and U3 = 8 matches S2.
         */
        public final static int[] L3 = {0x010100af, 0x010100c4, 0x01010126, 0x01010127, 0x01010128, 0x7f0401c8, 0x7f0401cd, 0x7f04039e, 0x7f040481};
        /**
         * Four entries, all with prefix 0x0101 and no Attr value. W3 through Z3 hold 0 to 3. Its
         * first entry equals the single entry of E.
         */
        public final static int[] V3 = {0x010100b3, 0x010100f4, 0x010100f5, 0x01010181};
        /**
         * Two 0x0101 entries that differ by one. b4 and c4 hold 0 and 1.
         */
        public final static int[] a4 = {0x010102ac, 0x010102ad};
        /**
         * Six 0x0101 entries; e4 to j4 hold 0 to 5. Five of them (0x0101000e, 0x010100d0,
         * 0x01010194, 0x010101de, 0x010101df) reappear in k4, but the sixth, 0x010101e0, does not.
         */
        public final static int[] d4 = {0x0101000e, 0x010100d0, 0x01010194, 0x010101de, 0x010101df, 0x010101e0};
        /**
         * Twenty-three entries: thirteen 0x0101 values, then ten Attr values: n, H, I, P, N0, H1,
         * I1, q2, R2 and X3. l4 through z4 hold 0 to 14, and A4 through H4 hold 15 to 22. For
         * example, y4 is 13, and k4[13] is 0x7f040014, Attr.n, the first Attr entry.
         */
        public final static int[] k4 = {0x01010002, 0x0101000e, 0x010100d0, 0x01010106, 0x01010194, 0x010101de, 0x010101df, 0x010101e1, 0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5, 0x0101026f, 0x7f040014, 0x7f040028, 0x7f04002a, 0x7f040037, 0x7f040176, 0x7f040299, 0x7f04029a, 0x7f0403ed, 0x7f04047e, 0x7f04057c};
        /**
         * Nine entries: 0x010100ae, the unbroken 0x0101012c to 0x01010131, then Attr C2
         * (0x7f040420) and c3 (0x7f0404bc). J4 through R4 hold 0 to 8. 0x010100ae is also the
         * second entry of S0.
         */
        public final static int[] I4 = {0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e, 0x0101012f, 0x01010130, 0x01010131, 0x7f040420, 0x7f0404bc};
        /**
         * Three entries: two 0x0101 values, then Attr r2 (0x7f0403f8). T4, U4 and V4 hold 0, 1 and
         * 2. 0x01010176 also appears in F5.
         */
        public final static int[] S4 = {0x01010176, 0x010102c9, 0x7f0403f8};
        /**
         * Single entry, Attr b3 (0x7f0404ad). X4 holds 0.
         */
        public final static int[] W4 = {0x7f0404ad};
        /**
         * Two Attr values, s2 (0x7f0403fa) and v2 (0x7f040401). Z4 holds 0 and a5 holds 1, a run
         * that crosses from the uppercase row to the lowercase one.
         */
        public final static int[] Y4 = {0x7f0403fa, 0x7f040401};
        /**
         * Twenty-nine entries: seven 0x0101 values, then twenty-two with prefix 0x7f04. Not all of
         * the latter match an Attr field: 0x7f04003b, 0x7f04003c, 0x7f04004a, 0x7f040051,
         * 0x7f040279, 0x7f040282, 0x7f04045d and 0x7f0405bd match none. Others do match, such as
         * b0 (0x7f04005b) and c4 (0x7f0405c9). c5 through E5 hold 0 to 28.
         */
        public final static int[] b5 = {0x01010034, 0x010100da, 0x0101011f, 0x0101014f, 0x01010150, 0x01010220, 0x01010264, 0x7f04003b, 0x7f04003c, 0x7f04004a, 0x7f040051, 0x7f04005b, 0x7f040103, 0x7f04015c, 0x7f0401be, 0x7f040273, 0x7f040279, 0x7f040282, 0x7f04029b, 0x7f0402e8, 0x7f040427, 0x7f040428, 0x7f04045b, 0x7f04045c, 0x7f04045d, 0x7f0404c2, 0x7f0404cc, 0x7f0405bd, 0x7f0405c9};
        /**
         * Five entries: four 0x0101 values, then Attr A2 (0x7f04041b). G5 through K5 hold 0 to 4,
         * so K5 matches A2, which also appears in a and r6.
         */
        public final static int[] F5 = {0x010100b2, 0x01010176, 0x0101017b, 0x01010262, 0x7f04041b};
        /**
         * Fourteen entries: three 0x0101 values, then eleven Attr values from T2 (0x7f040486) to
         * a4 (0x7f040598). These include Attr B3, C3 and D3, which share only their names with
         * Styleable fields. M5 through Z5 hold 0 to 13, filling the whole uppercase row with
         * suffix 5.
         */
        public final static int[] L5 = {0x01010124, 0x01010125, 0x01010142, 0x7f040486, 0x7f04049b, 0x7f0404ce, 0x7f0404cf, 0x7f0404d1, 0x7f040550, 0x7f040551, 0x7f040552, 0x7f040581, 0x7f040597, 0x7f040598};
        /**
         * Sixteen entries: twelve 0x0101 values, then Attr y1, z1, n3 and y3 (0x7f04025f,
         * 0x7f040268, 0x7f0404f3, 0x7f04053a), the same closing four as v0. b6 through q6 hold 0
         * to 15.
         */
        public final static int[] a6 = {0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009a, 0x0101009b, 0x01010161, 0x01010162, 0x01010163, 0x01010164, 0x010103ac, 0x01010585, 0x7f04025f, 0x7f040268, 0x7f0404f3, 0x7f04053a};
        /**
         * Thirty entries: 0x010100af and 0x01010140, then twenty-eight Attr values from l0
         * (0x7f0400a1) to R3 (0x7f040570). s6..z6 hold 0 to 7 and A6..V6 hold 8 to 29. Attr O0
         * through T0 (0x7f040177 to 0x7f04017c) sit here as an unbroken block of six, as they do
         * in a.
         */
        public final static int[] r6 = {0x010100af, 0x01010140, 0x7f0400a1, 0x7f04010b, 0x7f04010c, 0x7f040177, 0x7f040178, 0x7f040179, 0x7f04017a, 0x7f04017b, 0x7f04017c, 0x7f04034a, 0x7f04034c, 0x7f040395, 0x7f04039f, 0x7f0403e3, 0x7f0403e4, 0x7f04041b, 0x7f0404c3, 0x7f0404c6, 0x7f0404c7, 0x7f040563, 0x7f040567, 0x7f040568, 0x7f040569, 0x7f04056a, 0x7f04056b, 0x7f04056c, 0x7f04056f, 0x7f040570};
        /**
         * Five entries: 0x01010000 and 0x010100da, then Attr t2 (0x7f0403fc), u2 (0x7f0403ff) and
         * z3 (0x7f040544). X6, Y6, Z6, a7 and b7 hold 0 to 4. 0x010100da also appears in b5.
         */
        public final static int[] W6 = {0x01010000, 0x010100da, 0x7f0403fc, 0x7f0403ff, 0x7f040544};
        /**
         * Three entries: 0x010100d4, then the consecutive Attr values b0 and c0 (0x7f04005b,
         * 0x7f04005c). d7, e7 and f7 hold 0, 1 and 2. b0 is also an entry of b5.
         */
        public final static int[] c7 = {0x010100d4, 0x7f04005b, 0x7f04005c};
        /**
         * Last array: three 0x0101 entries and no Attr value. h7, i7 and j7 hold 0, 1 and 2 and
         * end the int runs of this holder. 0x010100d0 also occurs in d4 and k4, and 0x010100f2
         * also occurs in T.
         */
        public final static int[] g7 = {0x010100d0, 0x010100f2, 0x010100f3};
    }
}
