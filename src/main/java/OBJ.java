/*
 * Holds one game object's state as public fields, with a field-by-field copy and a fixed binary
 * form for saving and loading. writeTo emits 18 ints followed by 3 longs, 18 * 4 + 3 * 8 = 96
 * bytes, and readFrom must consume exactly that layout in the same order. A field added to the
 * class needs a matching line in copyTo, readFrom and writeTo, or copies and saves silently drop
 * it.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class OBJ
{
	/**
	 * idMaster and the three time fields start at the minimum value of their type, while every
	 * other field starts at zero.
	 */
	public int				idMaster	= Integer.MIN_VALUE;
	public int				id;
	public int				iCategory;
	public int				iType;
	public int				iManipulation;
	public int				iAlign;
	public int				iX;
	public int				iY;
	public int				iVX;
	public int				iVY;
	public int				iAX;
	public int				iAY;
	public int				iEnergy;
	public int				iMaxEnergy;
	public int				iGunFires;
	public int				iGunType;
	public int				iGunMultiplier;
	public int				iShadowOffset;

	public long				lTimeStart			= Long.MIN_VALUE;
	public long				lEffectTimeStart	= Long.MIN_VALUE;
	public long				lFireTimeStart		= Long.MIN_VALUE;

	public OBJ()
	{
		iManipulation	= 0;
		iAlign			= 0;
		iAX				= 0;
		iAY				= 0;
		iMaxEnergy		= 0;
		iEnergy			= 0;
	}

	/**
	 * Overwrites every field of o, which must not be null; the two objects share no state
	 * afterwards since all fields are primitives.
	 */
	public void copyTo(OBJ o)
	{
		o.idMaster      = idMaster;
		o.id			= id;
		o.iCategory		= iCategory;
		o.iType			= iType;
		o.iManipulation	= iManipulation;
		o.iAlign		= iAlign;
		o.iX			= iX;
		o.iY			= iY;
		o.iVX			= iVX;
		o.iVY			= iVY;
		o.iAX			= iAX;
		o.iAY			= iAY;
		o.iEnergy		= iEnergy;
		o.iMaxEnergy	= iMaxEnergy;
		o.iGunFires		= iGunFires;
        o.iGunType      = iGunType;
        o.iGunMultiplier = iGunMultiplier;
        o.iShadowOffset = iShadowOffset;

		o.lTimeStart		= lTimeStart;
		o.lEffectTimeStart	= lEffectTimeStart;
		o.lFireTimeStart	= lFireTimeStart;
	}

	public void readFrom(DataInputStream in) throws IOException
	{
		idMaster		= in.readInt();
		id				= in.readInt();
		iCategory		= in.readInt();
		iType			= in.readInt();
		iManipulation	= in.readInt();
		iAlign			= in.readInt();
		iX				= in.readInt();
		iY				= in.readInt();
		iVX				= in.readInt();
		iVY				= in.readInt();
		iAX				= in.readInt();
		iAY				= in.readInt();
		iEnergy			= in.readInt();
		iMaxEnergy		= in.readInt();
		iGunFires		= in.readInt();
		iGunType		= in.readInt();
        iGunMultiplier  = in.readInt();
        iShadowOffset   = in.readInt();

		// Longs are stored as start, fire, effect, which differs from the declaration order;
		// readFrom and writeTo must keep that order or the saved times swap.
		lTimeStart		= in.readLong();
		lFireTimeStart	= in.readLong();
		lEffectTimeStart	= in.readLong();
	}

	public void writeTo(DataOutputStream out) throws IOException
	{
		out.writeInt(idMaster);
		out.writeInt(id);
		out.writeInt(iCategory);
		out.writeInt(iType);
		out.writeInt(iManipulation);
		out.writeInt(iAlign);
		out.writeInt(iX);
		out.writeInt(iY);
		out.writeInt(iVX);
		out.writeInt(iVY);
		out.writeInt(iAX);
		out.writeInt(iAY);
		out.writeInt(iEnergy);
		out.writeInt(iMaxEnergy);
		out.writeInt(iGunFires);
		out.writeInt(iGunType);
        out.writeInt(iGunMultiplier);
        out.writeInt(iShadowOffset);

		out.writeLong(lTimeStart);
		out.writeLong(lFireTimeStart);
		out.writeLong(lEffectTimeStart);
	}
}
