/*
 * Integer rectangle stored as four edges, where right and bottom lie just outside the area: width
 * is right - left and a rectangle is empty once left >= right or top >= bottom. The set operations
 * write into a destination rectangle supplied by the caller and return whether it is non-empty, so
 * callers can reuse one instance per frame. read and write store the edges as four ints in left,
 * top, right, bottom order and only print an IOException.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**	Rectangle 
 */
public final class Rect
{
	public int	left	= 0;
	public int	top		= 0;
	public int	right	= 0;
	public int	bottom	= 0;
	
	public Rect()
	{
		left = 0;
		top	 = 0;
		right = 0;
		bottom = 0;
	}

	public Rect(int l, int t, int r, int b)
	{
		left = l;
		top	 = t;
		right = r;
		bottom = b;
	}

	public final void reset()
	{
		left	= 0;
		top		= 0;
		right	= 0;
		bottom	= 0;
	}

	public final void assign(Rect rc)
	{
		this.left	= rc.left;
		this.top	= rc.top;
		this.right	= rc.right;
		this.bottom	= rc.bottom;
	}
	
	public final void setRect(int left, int top, int right, int bottom)
	{
		this.left	= left;
		this.top	= top;
		this.right	= right;
		this.bottom	= bottom;
	}

	/**
	 * Unlike setRect, takes a size: setBounds(23, 180, 20, 10) gives right 43 and bottom 190.
	 */
	public final void setBounds(int left, int top, int width, int height)
	{
		this.left	= left;
		this.top	= top;
		this.right	= left + width;
		this.bottom = top + height;
	}
	
	public final void offset(int offset_x, int offset_y)
	{
		this.left	+= offset_x;
		this.right	+= offset_x;
		this.top	+= offset_y;
		this.bottom	+= offset_y;
	}
	
	public final void inflate(int dx, int dy)
	{
		this.left	-= dx;
		this.right	+= dx;
		this.top	-= dy; 
		this.bottom	+= dy;
	}

	public final int getWidth()
	{
		return this.right - this.left;
	}

	public final int getHeight()
	{
		return this.bottom - this.top;
	}

	public final int getCenterX()
	{
		return (left + right) / 2;
	}
	
	public final int getCenterY()
	{
		return (top + bottom) / 2;
	}

	/**
	 * Also true for inverted rectangles, such as a disjoint intersection result.
	 */
	public final boolean isEmpty()
	{
		return (left >= right) || (top >= bottom);
	}

	/**
	 * Touching edges do not count: a rectangle ending at right 43 and one starting at left 43
	 * share no pixels, so this returns false.
	 */
	public final boolean hasIntersection(Rect rc)
	{
		if (this.top		>= rc.bottom)	return false;
		if (this.left		>= rc.right)	return false;
		if (this.right		<= rc.left)		return false;
		if (this.bottom		<= rc.top)  	return false;
		return true;
	}
	
	/**
	 * dstRc may be rc_a or rc_b itself, since all four values are computed before setRect writes.
	 * Disjoint inputs give an inverted result: (0,0,10,10) and (20,0,30,10) yield left 20, right
	 * 10, and false is returned.
	 */
	public static boolean intersection(Rect rc_a, Rect rc_b, Rect dstRc)
	{
		dstRc.setRect(
			Math.max(rc_a.left,   rc_b.left),
			Math.max(rc_a.top,    rc_b.top),
			Math.min(rc_a.right,  rc_b.right),
			Math.min(rc_a.bottom, rc_b.bottom));

		return !dstRc.isEmpty();	
	}

	public void read(DataInputStream is)
	{
        try
		{
			// On a read failure the edges already read keep their new values and the rest keep
			// their old ones.
			left = is.readInt();
			top = is.readInt();
			right = is.readInt();
			bottom = is.readInt();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public void write(DataOutputStream os)
	{
        try
		{
			os.writeInt(left);
			os.writeInt(top);
			os.writeInt(right);
			os.writeInt(bottom);
		}
        catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	public static boolean union_box(Rect rcA, Rect rcB, Rect rcD)
	{
		// Empty inputs are ignored so they cannot stretch the box: an empty (0,0,0,0) with
		// (10,10,20,20) gives (10,10,20,20), not (0,0,20,20).
		if (rcA.isEmpty())
		{
			if (rcB.isEmpty())
			{
				rcD.reset();
			}
			else
			{
				rcD.assign(rcB);
			}
		}
		else
		{
			if (rcB.isEmpty())
			{
				rcD.assign(rcA);
			}
			else
			{
				rcD.setRect
				(
					Math.min(rcA.left, rcB.left),
					Math.min(rcA.top, rcB.top),
					Math.max(rcA.right, rcB.right),
					Math.max(rcA.bottom, rcB.bottom)
				);
			}
		}
	
		return !rcD.isEmpty();
	}	
}
