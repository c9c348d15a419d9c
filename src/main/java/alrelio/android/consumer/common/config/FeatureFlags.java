package alrelio.android.consumer.common.config;

/**
 * Each flag is set through a static method rather than a literal, so it is not a compile-time
 * constant. Other classes read it at run time instead of inlining it, and changing an init method
 * needs only this interface recompiled. Static interface methods need Java 8 or later.
 */
public interface FeatureFlags {
    /**
     * All upper flags start false.
     */
    boolean upperFlagA = initUpperFlagA();
    static boolean initUpperFlagA() {
        return false;
    }
    boolean upperFlagB = initUpperFlagB();
    static boolean initUpperFlagB() {
        return false;
    }
    boolean upperFlagC = initUpperFlagC();
    static boolean initUpperFlagC() {
        return false;
    }
    boolean upperFlagD = initUpperFlagD();
    static boolean initUpperFlagD() {
        return false;
    }
    boolean upperFlagE = initUpperFlagE();
    static boolean initUpperFlagE() {
        return false;
    }
    boolean upperFlagF = initUpperFlagF();
    static boolean initUpperFlagF() {
        return false;
    }
    boolean upperFlagG = initUpperFlagG();
    static boolean initUpperFlagG() {
        return false;
    }
    boolean upperFlagH = initUpperFlagH();
    static boolean initUpperFlagH() {
        return false;
    }
    boolean upperFlagI = initUpperFlagI();
    static boolean initUpperFlagI() {
        return false;
    }

    /**
     * flagA is the only flag here that starts true.
     */
    boolean flagA = initFlagA();
    static boolean initFlagA() {
        return true;
    }
    boolean flagB = initFlagB();
    static boolean initFlagB() {
        return false;
    }
    boolean flagC = initFlagC();
    static boolean initFlagC() {
        return false;
    }
    boolean flagD = initFlagD();
    static boolean initFlagD() {
        return false;
    }
    boolean flagE = initFlagE();
    static boolean initFlagE() {
        return false;
    }
    /**
     * A literal initializer makes flagF a compile-time constant. Readers inline false, so they
     * must be recompiled if it changes, and branches on it may be dropped entirely.
     */
    boolean flagF = false;
    boolean flagG = initFlagG();
    static boolean initFlagG() {
        return false;
    }
    boolean flagH = initFlagH();
    static boolean initFlagH() {
        return false;
    }
    boolean flagI = initFlagI();
    static boolean initFlagI() {
        return false;
    }
    boolean flagJ = initFlagJ();
    static boolean initFlagJ() {
        return false;
    }
    boolean flagK = initFlagK();
    static boolean initFlagK() {
        return false;
    }
    boolean flagL = initFlagL();
    static boolean initFlagL() {
        return false;
    }
    boolean flagM = initFlagM();
    static boolean initFlagM() {
        return false;
    }
    boolean flagN = initFlagN();
    static boolean initFlagN() {
        return false;
    }
    boolean flagO = initFlagO();
    static boolean initFlagO() {
        return false;
    }
    boolean flagP = initFlagP();
    static boolean initFlagP() {
        return false;
    }
    boolean flagQ = initFlagQ();
    static boolean initFlagQ() {
        return false;
    }
    boolean flagR = initFlagR();
    static boolean initFlagR() {
        return false;
    }
    boolean flagS = initFlagS();
    static boolean initFlagS() {
        return false;
    }
    boolean flagT = initFlagT();
    static boolean initFlagT() {
        return false;
    }
    boolean flagU = initFlagU();
    static boolean initFlagU() {
        return false;
    }
    boolean flagV = initFlagV();
    static boolean initFlagV() {
        return false;
    }
    boolean flagW = initFlagW();
    static boolean initFlagW() {
        return false;
    }
    boolean flagX = initFlagX();
    static boolean initFlagX() {
        return false;
    }
    boolean flagY = initFlagY();
    static boolean initFlagY() {
        return false;
    }
    boolean flagZ = initFlagZ();
    static boolean initFlagZ() {
        return false;
    }
}
