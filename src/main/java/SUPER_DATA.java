/**
 * Shared game-balance constants and sprite tables, inherited together with the image and sound
 * constants of IMG_DATA and SND_DATA by any class that implements this interface. The tables are
 * parallel arrays: entries at the same index describe the same ship, ammo level, enemy ammo type
 * or enemy. A row added to one table must therefore be added to its partners. The minimum and
 * maximum values bound the per-ship tables, and the selection screen divides by the maximums to
 * scale ship stats into slider positions.
 */
public interface SUPER_DATA extends IMG_DATA, SND_DATA {
	public final static int
	PLAYER_MIN_ENERGY = 200;
	public final static int
	PLAYER_MAX_ENERGY = 400;
	public final static int
	PLAYER_MIN_SPEED  = 4;
	public final static int
	PLAYER_MAX_SPEED  = 8;
	public final static int
	PLAYER_MIN_WEIGHT = 1000;
	public final static int
	PLAYER_MAX_WEIGHT = 5000;

	/**
	 * Three entries each, one per ship index; the ENERGY, VELOCITY_Y and WEIGHT values all lie
	 * within the matching minimum and maximum above.
	 */
	public final static int
	PLAYER_ENERGY[] = {
		300, 200, 400,
	},
	PLAYER_VELOCITY_Y[] = {
		6, 8, 4,
	},
	PLAYER_VELOCITY_X[] = {
		7, 10, 3,
	},
	PLAYER_ACC_X[] = {
		1, 1, 1,
	},
	PLAYER_WEIGHT[] = {
		3000, 1000, 5000,
	};

	/**
	 * Indices into AIMG_EFFECTS.
	 */
	public final static int
	C_EFFECT_FX1 = 0x00,
	C_EFFECT_FX2 = 0x01,
	C_EFFECT_FX3 = 0x02;

	public static final AnimImg
	AIMG_EFFECTS[] = {
		AIMG_FX1,
		AIMG_FX2,
		AIMG_FX3
	};

	public final static int
	BONUS_AMMO_COUNT[] = {
		0, 20, 15, 10, 5        // count of ammo bullets
	};

	public static final AnimImg
	AIMG_AMMO[] = {
		AIMG_AMMO1,
		AIMG_AMMO2,
		AIMG_AMMO3,
		AIMG_AMMO4,
		AIMG_AMMO5
	};

	public final static int
	AMMO_VELOCITY[] = {
		10, 12, 15, 17, 20,
	};

	/**
	 * Three rows of five, so each row has one entry per ammo level in AMMO_VELOCITY and AIMG_AMMO.
	 */
	public final static int
	AMMO_ENERGY[][] = {
		{20, 40, 60, 80,100},
		{25, 50, 70, 90,110},
		{15, 30, 50, 70, 90},
	};

	/**
	 * Indices into the twelve-entry enemy ammo tables below; C_ENEMY_AMMO_NONE is -1, so it must
	 * be checked before indexing, and C_ENEMY_AMMO_SUPER takes the last slot.
	 */
	public final static int
	C_ENEMY_AMMO_NONE = -1,
	C_ENEMY_AMMO1 = 0x00,
	C_ENEMY_AMMO2 = 0x01,
	C_ENEMY_AMMO3 = 0x02,
	C_ENEMY_AMMO4 = 0x03,
	C_ENEMY_AMMO5 = 0x04,
	C_ENEMY_AMMO6 = 0x05,
	C_ENEMY_AMMO7 = 0x06,
	C_ENEMY_AMMO8 = 0x07,
	C_ENEMY_AMMO9 = 0x08,
	C_ENEMY_AMMO10= 0x09,
	C_ENEMY_AMMO11= 0x0A,
	C_ENEMY_AMMO_SUPER = 0x0B;

	/**
	 * The last slot, reached by C_ENEMY_AMMO_SUPER, repeats AIMG_ENEMY_AMMO11.
	 */
	public static final AnimImg
	AIMG_ENEMY_AMMO[] = {
		AIMG_ENEMY_AMMO1,
		AIMG_ENEMY_AMMO2,
		AIMG_ENEMY_AMMO3,
		AIMG_ENEMY_AMMO4,
		AIMG_ENEMY_AMMO5,
		AIMG_ENEMY_AMMO6,
		AIMG_ENEMY_AMMO7,
		AIMG_ENEMY_AMMO8,
		AIMG_ENEMY_AMMO9,
		AIMG_ENEMY_AMMO10,
		AIMG_ENEMY_AMMO11,
		AIMG_ENEMY_AMMO11,
	};

	public final static int
	ENEMY_AMMO_VELOCITY[] = {
		2, 2, 2, 2,
		2, 2, 2, 2,
		2, 2, 2, 2,
	},
	ENEMY_AMMO_ENERGY[] = {
		10, 12, 14, 16,
		18, 20, 22, 24,
		26, 28, 30, 10,
	},
	COUNT_BOSS_ROCKET[] = {
		1, 2, 2, 2,
		3, 3, 3, 4,
		4, 4, 5, 5,
	};

	public static final AnimImg
	AIMG_GRP1_ENEMY[] = {
		AIMG_ENEMY1,
		AIMG_ENEMY2,
		AIMG_ENEMY3,
		AIMG_ENEMY4,
		AIMG_ENEMY5,
		AIMG_ENEMY6,
		AIMG_ENEMY7,
		AIMG_ENEMY6,
		AIMG_ENEMY7,
		AIMG_ENEMY5,
		AIMG_ENEMY4,
	};

	/**
	 * Eleven entries each, aligned with AIMG_GRP1_ENEMY; energy rises by 50 per index, from 100 to
	 * 600.
	 */
	public final static int
	GRP1_ENEMY_ENERGY[] = {
		100, 150, 200, 250,
		300, 350, 400, 450,
		500, 550, 600,
	},
	GRP1_ENEMY_AMMO[] = {
		C_ENEMY_AMMO1, C_ENEMY_AMMO2, C_ENEMY_AMMO3, C_ENEMY_AMMO4,
		C_ENEMY_AMMO5, C_ENEMY_AMMO6, C_ENEMY_AMMO7, C_ENEMY_AMMO8,
		C_ENEMY_AMMO9, C_ENEMY_AMMO10, C_ENEMY_AMMO11,
	};

	public final static int
	GRP2_ENEMY_AMMO[] = {
		C_ENEMY_AMMO1, C_ENEMY_AMMO2, C_ENEMY_AMMO3, C_ENEMY_AMMO4,
		C_ENEMY_AMMO5, C_ENEMY_AMMO6, C_ENEMY_AMMO7, C_ENEMY_AMMO8,
		C_ENEMY_AMMO9, C_ENEMY_AMMO10, C_ENEMY_AMMO11,
	},
	GRP2_ENEMY_ENERGY[] = {
		100, 150, 200, 250,
		300, 350, 400, 450,
		500, 550, 600,
	},
	GRP2_ENEMY_VELOCITY_X[] = {
		1, 1, 1, 1,
		1, 2, 2, 2,
		2, 2, 3,
	},
	GRP2_ENEMY_VELOCITY_Y[] = {
		2, 2, 2, 2,
		2, 3, 3, 3,
		3, 3, 3,
	};

	public static final AnimImg
	AIMG_GRP2_ENEMY[] = {
		AIMG_ENEMY2,
		AIMG_ENEMY1,
		AIMG_ENEMY4,
		AIMG_ENEMY6,

		AIMG_ENEMY3,
		AIMG_ENEMY5,
		AIMG_ENEMY3,
		AIMG_ENEMY4,
		AIMG_ENEMY7,
		AIMG_ENEMY5,
		AIMG_ENEMY7,
	};

	public final static int
	BOSS_ENERGY_BASE = 10000,
	BOSS_ENERGY_PER_LEVEL = 5000,
	BOSS_PARTS_AMMO = 11;

}
