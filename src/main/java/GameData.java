/*
 * Holds the mutable state of one game session and converts it to and from a byte array. The
 * constructor builds the fixed object slots and calls reset. reset sets session values such as
 * lives, score and the world rectangle, then calls reset_level_data to clear per-level state.
 * toBytes writes the fields in one fixed order through a DataOutputStream, and fromBytes reads
 * them back in that same order, so a field added to one must be added at the same position in the
 * other. Fixed OBJ arrays are refilled in place, while the Vector lists are emptied and refilled
 * with new OBJ instances.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class GameData implements SUPER_DATA {

    /* ===== Game objects categories ========================================== */
    public static final int CAT_PLAYER = 0,
            CAT_AMMO = 1,
            CAT_BONUS = 2,
            CAT_CLOUDS = 3;
    public static final int CAT_ENEMY_FLY = 11,
            CAT_ENEMY_GROUND = 12,
            CAT_ENEMY_CANNON = 13,
            CAT_ENEMY_AMMO = 14;
    public static final int CAT_ENEMY_BOSS_PART = 100,
            CAT_ENEMY_BOSS_AMMO = 200;
    /* ===== Game specific consts ============================================= */
    public static final int WIDE_THINGS_COUNT = 1,
            BESIDE_THINGS_COUNT = 3,
            GROUND_THINGS_COUNT = 2,
            TOP_COUNT = 3;
    /* ===== Game variables =================================================== */
    public Rect _rcWorld = new Rect();
    /* Lev var */
    public boolean _bEnemyTime = false;
    public boolean _bBarrierTime = false;
    /**
     * After reset_level_data, the Y just below the last of the 20 stacked ground rows.
     */
    public long _iNextGroundY = 0;
    /**
     * 20 ground rows of two longs each: index 1 holds the row's Y, and index 0 is set to 0 on
     * reset.
     */
    public final long[][] _arr_iGrounds = new long[20][2];
    /* ===== Game variables =================================================== */
    public int _iState;
    public long _lGameTime;
    public boolean _bGamePaused;
    public int _iDifficulty;
    public int _iLevel;
    public int _iLifes;
    public int _iScores;
    // Objects
    /* -------- Player vars ------------------------------------------------- */
    public OBJ player = new OBJ();
    /**
     * One counter per entry of AIMG_AMMO, all zeroed by reset_level_data.
     */
    public int[] _iPlayerAmmoCount = new int[AIMG_AMMO.length];
    /* -------- Bonus vars -------------------------------------------------- */
    public OBJ bonus = new OBJ();
    /* -------- Main vars --------------------------------------------------- */
    public long _lGroundOffset;
    public long _lGroundOffsetLastFree;
    /**
     * Private so that reads go through getGroundVelocity, which masks it during enemy time; it is
     * still saved and loaded directly.
     */
    private int _iGroundVelocity;
    public int _iGroundAcc;
    /* -------- Shield vars ------------------------------------------------- */
    public int _iShieldType;
    public long _lShieldTimeStart;
    /* -------- Ammos vars -------------------------------------------------- */
    public Vector _ammos = new Vector();
    public Vector _enemy_ammos = new Vector();
    /* -------- Barrier vars ------------------------------------------------ */
    public OBJ[] _wide_things = new OBJ[WIDE_THINGS_COUNT];
    public OBJ[] _beside_things = new OBJ[BESIDE_THINGS_COUNT];
    public OBJ[] _ground_things = new OBJ[GROUND_THINGS_COUNT];
    public OBJ[] _top_things = new OBJ[TOP_COUNT];
    /* -------- Boss vars --------------------------------------------------- */
    public int _iEnemyGroup;
    public Vector _boss_parts = new Vector();
    public OBJ boss = new OBJ();
    /* -------- Ground Enemy vars ------------------------------------------- */
    public int _iGroundEnemyGroup;
    public Vector _ground_enemies = new Vector();
    /* -------- Fly Enemy vars ---------------------------------------------- */
    public int _iFlyEnemyGroup;
    public Vector _fly_enemies = new Vector();
    /* -------- Effects vars ------------------------------------------------ */
    public Vector _effects = new Vector();
    /* -------- Time quants vars -------------------------------------------- */
    public long _lPreBossTimeStart;
    /* -------- System vars ------------------------------------------------- */
    public int _iGamePart;
    public long _lGroundMark;

    /* ===== Getters ========================================================== */
    public int getGroundVelocity() {
        // Reports 0 during enemy time but leaves the stored value untouched, so the earlier speed
        // returns once the flag clears.
        if (_bEnemyTime) {
            return 0;
        } else {
            return _iGroundVelocity;
        }
    }

    /* ===== Setters ========================================================== */
    public void setGroundVelocity(int iValue) {
        _iGroundVelocity = iValue;
    }

    /* ===== Constructor ====================================================== */
    private void initOBJArray(OBJ[] arr, int iVX, int iVY) {
        // Each slot gets its index as id, an iY of Integer.MAX_VALUE and the same velocity;
        // clearOBJArray later restores that Y but keeps id and velocity.
        for (int i = 0; i < arr.length; ++i) {
            OBJ obj = new OBJ();
            obj.id = i;
            obj.iY = Integer.MAX_VALUE;
            obj.iVX = iVX;
            obj.iVY = iVY;
            arr[i] = obj;
        }
    }

    private void clearOBJArray(OBJ[] arr) {
        for (int i = 0; i < arr.length; ++i) {
            // Only type and Y are reset; id, velocity and other fields keep their values across
            // levels.
            arr[i].iType = 0;
            arr[i].iY = Integer.MAX_VALUE;
        }
    }

    public GameData() {
        // Initialize objects array
        initOBJArray(_wide_things, 0, 0);
        initOBJArray(_beside_things, 0, 0);
        initOBJArray(_ground_things, 0, 0);
        // Only the top slots get a vertical velocity, 4; the other groups start at 0 in both axes.
        initOBJArray(_top_things, 0, 4);
        // Restore default values
        reset();
    }

    /* ===== Methods ========================================================== */
    public void reset_level_data() {
        // Clear lev_data arrays
        clearOBJArray(_wide_things);
        clearOBJArray(_beside_things);
        clearOBJArray(_ground_things);
        clearOBJArray(_top_things);
        // Lev var
        _bEnemyTime = false;
        _bBarrierTime = false;
        // Grounds
        _iNextGroundY = 0;
        // Stacks rows from y 0 by the ground tile height: with a 16-pixel tile the rows sit at 0,
        // 16, ..., 304 and _iNextGroundY ends at 320.
        for (int i = 0; i < _arr_iGrounds.length; ++i) {
            _arr_iGrounds[i][0] = 0;
            _arr_iGrounds[i][1] = _iNextGroundY;
            _iNextGroundY += IMG_DATA.IMG_GROUND[0].getHeight();
        }
        // Main vars
        _bGamePaused = false;
        _lGroundOffset = 0;
        _lGroundOffsetLastFree = 0;
        _iGroundVelocity = 0;
        _iGroundAcc = 0;
        // Player vars
        player.iX = DATA.SCR_W2;
        // The player starts horizontally centered with its Y at the screen height.
        player.iY = DATA.SCR_HEIGHT;
        player.iVX = 0;
        player.iVY = 0;
        // Looks up energy by player.id, which reset sets just before calling this method.
        player.iMaxEnergy = PLAYER_ENERGY[player.id];
        player.iEnergy = player.iMaxEnergy;
        player.iGunFires = 0;
        player.iGunType = 0;
        player.iGunMultiplier = 1;
        // Long.MIN_VALUE in these time stamps, as in the other time fields here, stands for a time
        // not yet set.
        player.lEffectTimeStart = Long.MIN_VALUE;
        player.lFireTimeStart = Long.MIN_VALUE;
        player.lTimeStart = Long.MIN_VALUE;
        player.iAX = 0;
        player.iAY = 0;
        for (int i = 0; i < _iPlayerAmmoCount.length; ++i) {
            _iPlayerAmmoCount[i] = 0;
        }
        // Shield vars
        _iShieldType = -1;
        // Together with the shield type of -1 set just above, this clears any active shield.
        _lShieldTimeStart = 0;
        // Bonus vars
        bonus.iY = Integer.MAX_VALUE;
        // Ammos var
        _ammos.removeAllElements();
        _enemy_ammos.removeAllElements();
        // Boss vars
        _iEnemyGroup = 0;
        _boss_parts.removeAllElements();
        // Ground Enemy vars
        _iGroundEnemyGroup = 0;
        _ground_enemies.removeAllElements();
        // Fly Enemy vars
        _iFlyEnemyGroup = 0;
        _fly_enemies.removeAllElements();
        // Effects vars
        _effects.removeAllElements();
        // Time quants vars
        _lPreBossTimeStart = Long.MIN_VALUE;
        // System vars
        _iGamePart = 0;
        _lGroundMark = Long.MIN_VALUE;
    }

    public void reset() {
        final int y = DATA.fntSmallBold.getHeight();
        // Uses one small bold text line plus 2 pixels (y+2) as the top offset and subtracts it
        // twice from the screen height, while the width spans four screen widths. With a 14-pixel
        // font on a 208-pixel screen that gives a top of 16 and a height value of 176.
        _rcWorld.setBounds(0, y + 2, DATA.SCR_WIDTH * 4, DATA.SCR_HEIGHT - 2 * (y + 2));
        // Set the default values
        _iState = 0;
        _lGameTime = 0;
        _iDifficulty = 0;
        _iLevel = 0;
        _iLifes = 3;
        _iScores = 0;
        // Game specific vars
        player.id = 0;
        player.iCategory = CAT_PLAYER;
        player.iType = 0;
        player.iShadowOffset = 5;
        // Lev data
        reset_level_data();
    }

    /**
     * Does not call reset first. On an IOException, including running out of bytes, the fields
     * read so far keep their new values and the rest keep their old ones.
     */
    public void fromBytes(byte[] arr) {
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(arr);
            DataInputStream dis = new DataInputStream(bais);
            // Lev var
            _bEnemyTime = dis.readBoolean();
            _bBarrierTime = dis.readBoolean();
            // Grounds
            _iNextGroundY = dis.readLong();
            for (int i = 0; i < _arr_iGrounds.length; ++i) {
                _arr_iGrounds[i][0] = dis.readLong();
                _arr_iGrounds[i][1] = dis.readLong();
            }
            // Main vars
            _rcWorld.read(dis);
            _iState = dis.readInt();
            _lGameTime = dis.readLong();
            _bGamePaused = dis.readBoolean();
            _iDifficulty = dis.readInt();
            _iLevel = dis.readInt();
            _iLifes = dis.readInt();
            _iScores = dis.readInt();
            _lGroundOffset = dis.readLong();
            _lGroundOffsetLastFree = dis.readLong();
            _iGroundVelocity = dis.readInt();
            _iGroundAcc = dis.readInt();
            // Player vars
            player.readFrom(dis);
            // Velocities are cleared after loading, so a restored player starts at rest even
            // though toBytes saved its motion.
            player.iVX = 0;
            player.iVY = 0;
            // Player ammos counts vars
            for (int i = 0; i < _iPlayerAmmoCount.length; ++i) {
                _iPlayerAmmoCount[i] = dis.readInt();
            }
            // Bonus vars
            bonus.readFrom(dis);
            // Shield vars
            _iShieldType = dis.readInt();
            _lShieldTimeStart = dis.readLong();
            // Ammos var
            fromBytes(dis, _ammos);
            // Each list is cleared and rebuilt from its stored count.
            fromBytes(dis, _enemy_ammos);
            // Barrier vars
            fromBytes(dis, _wide_things);
            // Barrier slots are read back into the existing OBJ instances.
            fromBytes(dis, _beside_things);
            fromBytes(dis, _ground_things);
            fromBytes(dis, _top_things);
            // Boss vars
            _iEnemyGroup = dis.readInt();
            fromBytes(dis, _boss_parts);
            // The boss object is read in place, after its parts list.
            boss.readFrom(dis);
            // Ground Enemy vars
            _iGroundEnemyGroup = dis.readInt();
            fromBytes(dis, _ground_enemies);
            // Fly Enemy vars
            _iFlyEnemyGroup = dis.readInt();
            fromBytes(dis, _fly_enemies);
            // Effects vars
            fromBytes(dis, _effects);
            // Time quants vars
            _lPreBossTimeStart = dis.readLong();
            // System vars
            _iGamePart = dis.readInt();
            _lGroundMark = dis.readLong();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns null if writing fails.
     */
    public byte[] toBytes() {
        byte[] arr = null;
        try {
            // 1000 bytes is only the initial capacity; the stream grows as needed.
            ByteArrayOutputStream baos = new ByteArrayOutputStream(1000);
            DataOutputStream dos = new DataOutputStream(baos);
            // Lev var
            dos.writeBoolean(_bEnemyTime);
            dos.writeBoolean(_bBarrierTime);
            // Grounds
            dos.writeLong(_iNextGroundY);
            for (int i = 0; i < _arr_iGrounds.length; ++i) {
                dos.writeLong(_arr_iGrounds[i][0]);
                dos.writeLong(_arr_iGrounds[i][1]);
            }
            // Main vars
            _rcWorld.write(dos);
            dos.writeInt(_iState);
            dos.writeLong(_lGameTime);
            dos.writeBoolean(_bGamePaused);
            dos.writeInt(_iDifficulty);
            dos.writeInt(_iLevel);
            dos.writeInt(_iLifes);
            dos.writeInt(_iScores);
            dos.writeLong(_lGroundOffset);
            dos.writeLong(_lGroundOffsetLastFree);
            dos.writeInt(_iGroundVelocity);
            dos.writeInt(_iGroundAcc);
            // Player vars
            player.writeTo(dos);
            // Player ammos count vars
            for (int i = 0; i < _iPlayerAmmoCount.length; ++i) {
                dos.writeInt(_iPlayerAmmoCount[i]);
            }
            // Bonus vars
            bonus.writeTo(dos);
            // Shield vars
            dos.writeInt(_iShieldType);
            dos.writeLong(_lShieldTimeStart);
            // Ammos var
            writeTo(dos, _ammos);
            writeTo(dos, _enemy_ammos);
            // Barrier vars
            writeTo(dos, _wide_things);
            writeTo(dos, _beside_things);
            writeTo(dos, _ground_things);
            writeTo(dos, _top_things);
            // Boss vars
            dos.writeInt(_iEnemyGroup);
            writeTo(dos, _boss_parts);
            boss.writeTo(dos);
            // Ground Enemy vars
            dos.writeInt(_iGroundEnemyGroup);
            writeTo(dos, _ground_enemies);
            // Fly Enemy vars
            dos.writeInt(_iFlyEnemyGroup);
            writeTo(dos, _fly_enemies);
            // Effects vars
            writeTo(dos, _effects);
            // Time quants vars
            dos.writeLong(_lPreBossTimeStart);
            // System vars
            dos.writeInt(_iGamePart);
            dos.writeLong(_lGroundMark);
            // Copies the bytes out only after the last field is written, so a failure above leaves
            // arr null.
            arr = baos.toByteArray();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return arr;
    }

    /* ===== Helper methods =================================================== */
    public void fromBytes(DataInputStream dis, OBJ[] arr) throws IOException {
        // The stored count drives the loop and must not exceed arr.length, since each element is
        // read into an existing slot.
        int length = dis.readInt();
        for (int i = 0; i < length; ++i) {
            arr[i].readFrom(dis);
        }
    }

    public void writeTo(DataOutputStream dos, OBJ[] arr) throws IOException {
        // Writes the full array length, so fromBytes expects the same slot counts when loading.
        dos.writeInt(arr.length);
        for (int i = 0; i < arr.length; ++i) {
            arr[i].writeTo(dos);
        }
    }

    public void fromBytes(DataInputStream dis, Vector vec) throws IOException {
        OBJ obj;
        // Emptied first, so an error partway through leaves only the objects read before it.
        vec.removeAllElements();
        // The count is read once, in the loop's initializer.
        for (int i = 0, length = dis.readInt(); i < length; ++i) {
            obj = new OBJ();
            obj.readFrom(dis);
            vec.addElement(obj);
        }
    }

    public void writeTo(DataOutputStream dos, Vector vec) throws IOException {
        // The size is written first so that fromBytes knows how many objects follow.
        dos.writeInt(vec.size());
        for (int i = 0; i < vec.size(); ++i) {
            ((OBJ) vec.elementAt(i)).writeTo(dos);
        }
    }
}
