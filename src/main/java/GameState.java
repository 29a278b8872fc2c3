/*
 * Holds every value of one game session in public fields and turns it to and from a byte array.
 * The constructor runs init, which fixes the play area and per-game counters and then calls reset
 * for the per-level values, timings, entities and lists. save writes each field through a
 * DataOutputStream and load reads them back in exactly the same order, so the two field sequences
 * must change together. Entity lists are stored as a count followed by each entity, through
 * writeVector and readVector.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/*
    This is the class responsible for storing and managing the state of a game.
*/

/**
 * The game state class...
 */
public class GameState implements GameConfig
{
    //game state related constants

    public static final int STATE_NONE = 0;
	public static final int STATE_PLAYING = 1;
	public static final int STATE_PAUSED = 2;
	public static final int STATE_OVER = 3;

	//level numbers
	public static final int LEVEL_11       =  11;
	public static final int LEVEL_12       =  12;
	public static final int LEVEL_13       =  13;
	public static final int LEVEL_14       =  14;

	//global score values
	public static final int SCORE_100      =  100;
	public static final int SCORE_200      =  200;

	//rect structure hold the game play area boundaries
	public Rect area = new Rect();
	//game variables

	public int stage;

	public long timer;

	public boolean paused;

	public int lives;

	public int score; //current global score

	public int bonus;

	public int speed;

	public int shots;

	public Entity player = new Entity();//initialize the player entity
	public int combo;

	public int streak;



	public Entity target = new Entity();

	public long startTime;

	public long endTime;
	public int level; //current level number
	
	public int difficulty;

	public int lastEvent;

	public long lastEventTime;

	public Vector entitiesA = new Vector();

	public Vector entitiesB = new Vector();

	public int entityCount;

	public Entity cursor = new Entity();

	public int bonusCount;

	public Vector itemsList = new Vector();

	public int itemCount;

	public Vector effects = new Vector();

	public Vector projectiles = new Vector();

	public long highMark;

	public int extra;

	//variables that describe the scroll
	public long elapsed = 0;
	/**
	 * Five rows of two values; reset fills column 1 with running offsets.
	 */
	public final long[][] timings = new long[5][2];

	//others
    public boolean hidden = false;

	/**
	 * Constructor - state init
	 */
	public GameState()
	{
		init();
	}

	//state reset method


	public void reset()
	{
		this.paused = false;
		elapsed = 0;
		// Each row takes column 1 from the running total before the first ground tile's height h
		// is added, so the rows get 0, h, 2h, 3h and 4h, and elapsed ends at 5h.
		for(int i = 0; i < timings.length; i++)
		{
			timings[i][0] = 0;
			timings[i][1] = elapsed;
			elapsed += groundTiles[0].getHeight();
		}
		this.startTime = 0;
		this.endTime = 0;
		this.level = 10;
		this.difficulty = 2;

		player.x = SCREEN_CENTER_X;
		player.y = SCREEN_HEIGHT - 21;
		player.vx = 0;
		player.vy = 0;
		// Relies on player.type already being set, as init does before calling reset; type 0 gives
		// LEVEL_SPEEDS[0] = 200, which is also kept as baseSpeed.
		player.speed = LEVEL_SPEEDS[ player.type ];
		player.baseSpeed = player.speed;
		player.frame = 0;
		player.frameTick = 0;
		player.direction = 1;
		// Long.MIN_VALUE is the earliest possible time, placed here for last move, shot and hit so
		// that no real timestamp comes before it.
		player.lastMoveTime = Long.MIN_VALUE;
		player.lastShotTime = Long.MIN_VALUE;
		player.lastHitTime = Long.MIN_VALUE;

		cursor.baseSpeed = -1;
		cursor.lastMoveTime = Long.MIN_VALUE;
		cursor.lastShotTime = Long.MIN_VALUE;
		cursor.lastHitTime = Long.MIN_VALUE;
		this.combo = 0;
		this.streak = 0;
		lastEvent = -1;
		lastEventTime = 0;
		target.y = Integer.MAX_VALUE;
		entitiesA.removeAllElements();
		entitiesB.removeAllElements();
		entityCount = 0;
		bonusCount = 0;
		itemsList.removeAllElements();
		itemCount = 0;
		effects.removeAllElements();
		projectiles.removeAllElements();
		highMark = Long.MIN_VALUE;
		extra = 0;
	}

	/**
	 * State init method - called when class vars are required - some values are also
	 * updated here
	 */
	public void init()
	{
		//This code creates the 2D play area - the area where the player's character can move
		int topMargin = fontSmallBold.getHeight() + 2;
		// Worked example: a 12-pixel font gives a margin of 14, so the area starts at 14, is 512
		// wide and 110 - 28 = 82 high, leaving equal margins at the top and bottom.
		area.setSize(0, topMargin, 64 * 8, SCREEN_HEIGHT	- 2 * topMargin	);

        stage = STATE_NONE;
        timer = 0;
        lives = 0;
        score = 0;
		bonus = 0;
		speed = 3;
		shots = 0;
		player.type = 0;
		player.health = 0;
		player.flags = 0;
		player.radius = 5;
		player.lastHitTime = Long.MIN_VALUE;
        // reset runs last because it reads the player.type set above.
        reset();
    }

	/**
	 * Load the game - deserialize it from a byte array
	 * @param data byte data array where the game data is stored
	 */
    public void load(byte[] data)
	{
		try
		{
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			// Fields are read in the order save writes them; a stream written with a different
			// order or count would misassign every later value.
			area.read(dis);
			stage = dis.readInt();
			timer = dis.readLong();
			paused = dis.readBoolean();
			lives = dis.readInt();
			score = dis.readInt();
			bonus = dis.readInt();
			speed = dis.readInt();
			shots = dis.readInt();
			elapsed = dis.readLong();
			for(int i = 0; i < timings.length; i++)
			{
				timings[i][0] = dis.readLong();
				timings[i][1] = dis.readLong();
			}
			startTime = dis.readLong();
			endTime = dis.readLong();
			level = dis.readInt();
			difficulty = dis.readInt();
			player.read(dis);
			// Whatever player.read loaded into vx and vy is zeroed, so a loaded game starts with
			// the player at rest.
			player.vx = 0;
			player.vy = 0;
			combo = dis.readInt();
			streak = dis.readInt();
			target.read(dis);
			lastEvent = dis.readInt();
			lastEventTime = dis.readLong();
			readVector(dis, entitiesA);
			readVector(dis, entitiesB);
			entityCount = dis.readInt();
			cursor.read(dis);
			bonusCount = dis.readInt();
			readVector(dis, itemsList);
			itemCount = dis.readInt();
			readVector(dis, effects);
			readVector(dis, projectiles);
			highMark = dis.readLong();
			extra = dis.readInt();
		}
		catch (IOException ioe)
		{
			// On a read error the exception is only logged; fields read before it keep their new
			// values and the rest keep their old ones.
			Util.log(ioe.toString());
			ioe.printStackTrace();
		}
	}

	/**
	 * Save the game - serialise it to a byte array
	 */
	public byte[] save()
	{
		byte[] data = null;
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream(1000);
			DataOutputStream dos = new DataOutputStream(baos);
			area.write(dos);
			dos.writeInt(stage);
			dos.writeLong(timer);
			dos.writeBoolean(paused);
			dos.writeInt(lives);
			dos.writeInt(score);
			dos.writeInt(bonus);
			dos.writeInt(speed);
			dos.writeInt(shots);
			dos.writeLong(elapsed);
			for(int i = 0; i < timings.length; i++)
			{
				dos.writeLong(timings[i][0]);
				dos.writeLong(timings[i][1]);
			}
			dos.writeLong(startTime);
			dos.writeLong(endTime);
			dos.writeInt(level);
			dos.writeInt(difficulty);
			player.write(dos);
			dos.writeInt(combo);
			dos.writeInt(streak);
			target.write(dos);
			dos.writeInt(lastEvent);
			dos.writeLong(lastEventTime);
			writeVector(dos, entitiesA);
			writeVector(dos, entitiesB);
			dos.writeInt(entityCount);
			cursor.write(dos);
			dos.writeInt(bonusCount);
			writeVector(dos, itemsList);
			dos.writeInt(itemCount);
			writeVector(dos, effects);
			writeVector(dos, projectiles);
			dos.writeLong(highMark);
			dos.writeInt(extra);
			data = baos.toByteArray();
		}
		catch (IOException ioe)
		{
			Util.log(ioe.toString());
			ioe.printStackTrace();
		}
		// Null when writing failed, since data is assigned only after the last write.
		return data;
	}

	public int getLevel()
	{
		// While hidden, callers see level 0 even though the stored level is unchanged.
		if(hidden) return 0;
		return level;
	}

	public void setLevel( int level )
	{
		this.level = level;
	}

	public void readEntities(DataInputStream dis, Entity[] data) throws IOException
	{
		// Fills the caller's existing entities in place, so data must already hold at least count
		// non-null entries.
		int count = dis.readInt();
		for(int i = 0; i < count; i ++ )
		{
			data[i].read(dis);
		}
	}

	public void writeEntities(DataOutputStream dos, Entity[] data) throws IOException
	{
		dos.writeInt(data.length);
		for(int i = 0; i < data.length; i ++ )
		{
			data[i].write(dos);
		}
	}

	public void readVector(DataInputStream dis, Vector data) throws IOException
	{
		// Clears the target first, so loading replaces the contents rather than appending; each
		// entry is a new Entity.
		data.removeAllElements();
		int count = dis.readInt();
		for(int i = 0; i < count; i ++ )
		{
			Entity temp = new Entity();
			temp.read(dis);
			data.addElement(temp);
		}
	}

	public void writeVector(DataOutputStream dos, Vector data) throws IOException
	{
		// Every element is cast to Entity, so the vector must hold only Entity objects.
		dos.writeInt(data.size());
		for(int i = 0; i < data.size(); i ++ )
		{
			((Entity)data.elementAt(i)).write(dos);
		}
	}
}
