import com.nokia.mid.sound.Sound;

import java.io.IOException;
import java.io.InputStream;

public class MyPlayer
{

	public static final int UNREALIZED = 100;
	public static final int REALIZED = 200;
	public static final int PREFETCHED = 300;
	public static final int STARTED = 400;
	public static final int CLOSED = 0;

	public static final long TIME_UNKNOWN =-1;
	public int format;
	public static final int FORMAT_SPMIDI = 2;
	public static final int FORMAT_AMR = 3;
	private Sound sound = null;
	private String fname;
	private String type;
	private byte[] bufs;
	private int gain=0;
	public MyPlayer()
	{
		create(fname,type);
	}
	public MyPlayer(String fname,String type)
	{
		create(fname,type);
	}
	/**
	 * Maps the MIME type to a Sound format; any other type leaves format at 0.
	 */
	public void create(String fname,String type)
	{
		this.fname = fname;
		this.type = type;
		this.format = 0;
		if ("audio/x-wav".equals(type))
		{
			this.format = Sound.FORMAT_WAV;
		}else
		if ("audio/tone".equals(type))
		{
			this.format=Sound.FORMAT_TONE;

		}else
		if ("audio/midi".equals(type))
		{
			this.format=FORMAT_SPMIDI;

		}


		try
		{
			InputStream in;
			in = getClass().getResourceAsStream(fname);
			if (in==null)
				 throw new IOException();
				// Reads in 1024-byte chunks, k counting the bytes in the last one, and grows the buffer
				// whenever its chunk is full; a short read before the end only adds to k. A 2500-byte
				// file fills 1024, 1024 and 452 of a 3072 buffer, so bufs gets 3072-1024+452 = 2500 bytes.
				byte buf[] = new byte[1024];
			  int k = 0;
			  int n;
			  byte buf0[] =null;
			  while((n = in.read(buf,buf.length-1024+k,1024-k))!=-1)
			  {
					k += n;
					if (k<1024)
						continue;
					buf0 = new byte[buf.length+1024];
					System.arraycopy(buf,0,buf0,0,buf.length);
					buf = buf0;
					k = 0;
			  }
			  in.close();
			  bufs = new byte[buf.length-1024+k];
			  System.arraycopy(buf,0,bufs,0,bufs.length);
		}catch(Exception e)
		{
			// A missing or unreadable sound, or no name at all, gives a player with no data.
			System.out.println(fname);
			bufs = new byte[0];
		}

		sound = new Sound(bufs,format);
		sound.init(bufs,format);
		

	}
	public void close()
	{
		sound.release();
		sound = null;
		bufs = null;
	}
	public int getState()
	{

		if (sound.getState()==Sound.SOUND_PLAYING)
			return STARTED;
		else
		if (sound.getState()==Sound.SOUND_STOPPED)
			return PREFETCHED;
		else
			return UNREALIZED;
	}
	public String getContentType()
	{
		return type;
	}
	public void play(int loop)
	{
		// WAV data is re-initialised before each play, and the stored gain is applied again only
		// when above zero.
		if (format == Sound.FORMAT_WAV)
		{
			sound.init(bufs,format);
			if (gain>0)
			{
				sound.setGain(gain);
			}
		}
		if (loop<0)
			loop = 0;
		sound.play(loop);
	}
	public void stop()
	{
		// Keeps calling stop until the state leaves SOUND_PLAYING.
		while(sound.getState()==Sound.SOUND_PLAYING)
		{
			sound.stop();
		}
	}
	public void setVolume(int n)
	{
		// Clamped to 0..255 and kept in gain so later WAV plays reuse it.
		if (n<0)
			n=0;
		if (n>255)
			n=255;
		gain = n;
		sound.setGain(gain);


	}
	public int getVolume()
	{
		 return sound.getGain();
	}

}
