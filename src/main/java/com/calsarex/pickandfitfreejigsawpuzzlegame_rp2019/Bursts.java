/*
 * Simulates one sparkle burst as parallel per-particle arrays of position, scale, rotation angle,
 * bitmap and drift speed. The constructor seeds these at random around an origin. Each update call
 * moves, shrinks and spins every particle and steps one burst-wide fade value. Motion runs in a
 * drift phase while waitNo is non-negative, then in a sideways wobble phase if gravity is nonzero.
 * A renderer reads the live arrays through the getters; after closeBurst nulls them, update must
 * not be called.
 */
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

import android.graphics.Bitmap;

import java.util.Random;

public class Bursts
{
	   private Bitmap[] sparkles;
	   private int noOfBursts;
	   private float[] x;
	   private float[] y;
	   private float[] scale;
	   /**
	    * Each particle's alpha is set to 10 in the constructor, and update never changes it.
	    */
	   private int[] alpha;
	   private int[] angle;
	   private float[] waitSpeed;
	   private Bitmap[] bitmap;
	   /**
	    * Burst-wide opacity changed by update. It is capped at 255 while rising and has no lower
	    * bound once falling.
	    */
	   private int ALPHA;
	   private int speed;
	   private float variation;
	   private float waitNo;
	   private int burstMode;
	   
	   private Random rand;
	   private int[] rotationFactor;
	   /**
	    * Countdown of wobble-phase calls before the x directions are re-randomized; a negative
	    * value means re-randomize on the next call.
	    */
	   private int xDirSet=-1;
	   
	   private int[] xDir,burstDir;
	   /**
	    * alphacount is 0 while fading in. Only burst mode 0 sets it to 1, so in mode 1 ALPHA stays
	    * at 255.
	    */
	   private int alphacount=0,gravity;
	   
	   /**
	    * particles -1 picks 8 to 17 particles. dir -1 assigns directions round-robin as count%8.
	    * wx or wy above 0 offsets the origin by 0 to 99 pixels. sparkles needs at least 4 entries.
	    */
	   Bursts(double v,int particles,int dir,int ox,int oy,int wx,int wy,int waitSteps,int s, int grav,int burstType,Bitmap[] sparkles)
	   {
		  this.sparkles=sparkles;
		  rand=new Random();
		  if(particles==-1)
		   noOfBursts=(rand.nextInt(10)+8);
		  else
			   noOfBursts=particles;
		   
			   variation=(float)v;
		   waitNo=waitSteps;
		   speed=s;
		   gravity=grav;
		   burstMode=burstType;
		   ALPHA=255;
		   
		   alphacount=0;
		   
		   x=new float[noOfBursts];
		   y=new float[noOfBursts];
		   scale= new float[noOfBursts];
		   alpha= new int[noOfBursts];
		   waitSpeed=new float[noOfBursts];
		   float[] vSpeed=new float[noOfBursts];
		   bitmap=new Bitmap[noOfBursts];
		   angle=new int[noOfBursts];
		   rotationFactor=new int[noOfBursts];
		   burstDir=new int[noOfBursts];
		   xDir=new int[noOfBursts];
		   
		   for(int count=0;count<noOfBursts;count++)
		   {
			   if(wx>0)
			   x[count]=rand.nextInt(100)+ox;
			   else
				   x[count]=ox;
			   
			   // Initial sideways direction; it is overwritten when the wobble phase first
			   // re-randomizes.
			   if(rand.nextBoolean())
				   xDir[count]=0;
			   else
				   xDir[count]=1;
			   if(wy>0)
			   y[count]=rand.nextInt(100)+oy;
			   else
				   y[count]=oy;
			   alpha[count]=10;
			   // Example: variation 2 and a random 57 give 2*10 + (57/10, which is 5 by integer
			   // division)*2 = 30.
			   vSpeed[count]=variation*10+(rand.nextInt(100)/10)*variation;
			   
			   if(burstMode==1)
			   {
				   bitmap[count]=sparkles[rand.nextInt(4)];
				   // rand.nextInt(150)/100 is integer division, so the scale starts at 1 or 2.
				   scale[count]=1+(rand.nextInt(150)/100);
			   }
			   else
			   {
				   bitmap[count]=sparkles[rand.nextInt(4)];
				   scale[count]=(float)(0.75+(rand.nextInt(100)/100));
			   }
			   
			   if(dir==-1)
			   		burstDir[count]=count%8;
			   else
				   burstDir[count]=dir;
			   // A waitSteps of 0 makes this float division infinite. Example: vSpeed 20 and waitSteps
			   // 10 give 2 per call.
			   waitSpeed[count]=vSpeed[count]/waitNo;
			   xDirSet=-1;
			   // Spin of 20 to 39 degrees per update, made negative half the time.
			   rotationFactor[count]=(rand.nextInt(20)+20);
				   if(rand.nextBoolean())
					   rotationFactor[count]=rotationFactor[count]*-1;
			   angle[count]=rand.nextInt(45);
		   }
		   
	   }
	   
	   void update()
	   {
		   // In mode 0 ALPHA is stepped here, again below and once per particle. The constructor
		   // starts it at 255, so the first call caps it and flips alphacount at the first
		   // particle. With 10 particles the first call ends at 255-9*4 = 219, and each later call
		   // drops it by 2+4+40 = 46.
		   if(alphacount==0)
		   {
			   ALPHA+=5;
			    if(ALPHA >= 255)
			    {
			    	ALPHA =  255;
			    }
		   }
		   else
		   {
			   ALPHA-=2;
		   }
		   
		   if(burstMode==0)
		   {
			   if(alphacount==0)
			   {
				   ALPHA+=5;
				    if(ALPHA >= 255)
				    {
				    	ALPHA =  255;
				    }
			   }
			   else
			   {
				   ALPHA-=4;
			   }
		   }
		   
		   for(int count=0;count<noOfBursts;count++)
		   {
			   // Every call shifts each particle left by speed pixels, whatever the phase.
			   x[count]=x[count]-speed;
			   if(burstMode==0)
			   {
				   if(alphacount==0)
				   {
					   ALPHA+=5;
					    if(ALPHA >= 255)
					    {
					    	ALPHA =  255;
					    	alphacount=1;
					    }
				   }
				   else
				   {
					   ALPHA-=4;
				   }
			   }
			   // shrink the sparkle, but never down to zero or below
			   float newScale=(float) (scale[count]-0.01-(rand.nextInt(4)/100));
			   if(newScale>0)
				   scale[count]=newScale;
		   }

		   // Drift phase. Directions: 0 left, 1 right, 2 up, 3 down, 4 up-left, 5 up-right, 6
		   // down-left, 7 down-right. With waitSteps 10 it lasts about 51 calls. A start speed of 2
		   // reaches 0 after 10 calls and then goes negative, reversing the motion.
		   if(waitNo>=0)
		   {
		   for(int count=0;count<noOfBursts;count++)
		   {
			   switch(burstDir[count])
			   {
			   case 0:
				   x[count]-= waitSpeed[count];
				   // A 1-in-4 chance per call of a 0.1 jitter on the other axis.
				   if(rand.nextBoolean() && rand.nextBoolean())
				   {
					   if(rand.nextBoolean())
						   {
						   y[count]-=0.1;
						   }
					   else
						   {y[count]+=0.1;}
				   }
				   break;
			   case 1:
				   x[count]+= waitSpeed[count];
				   if(rand.nextBoolean() && rand.nextBoolean())
				   {
					   if(rand.nextBoolean())
						   {y[count]-=0.1;}
					   else
						   {y[count]+=0.1;}
				   }
				   break;
			   case 2:
				   y[count]-= waitSpeed[count];
				   if(rand.nextBoolean() && rand.nextBoolean())
				   {
					   if(rand.nextBoolean())
						   {x[count]-=0.1;}
					   else
						   {x[count]+=0.1;}
				   }
				   break;
			   case 3:
				   y[count]+= waitSpeed[count];
				   if(rand.nextBoolean() && rand.nextBoolean())
				   {
					   if(rand.nextBoolean())
						   {x[count]-=0.1;}
					   else
						   {x[count]+=0.1;}
				   }
				   break;
			   case 4:
				   // Diagonals move both axes by the same waitSpeed, each with its own jitter.
				   x[count]-= waitSpeed[count];
				   if(rand.nextBoolean() && rand.nextBoolean())
				   {
					   if(rand.nextBoolean())
						   {y[count]-=0.1;}
					   else
						   {y[count]+=0.1;}
				   }
				   
				   y[count]-= waitSpeed[count];
				   if(rand.nextBoolean() && rand.nextBoolean())
				   {
					   if(rand.nextBoolean())
						   {x[count]-=0.1;}
					   else
						   {x[count]+=0.1;}
				   }
				   break;
			   case 5:
				   x[count]+= waitSpeed[count];
				   if(rand.nextBoolean() && rand.nextBoolean())
				   {
					   if(rand.nextBoolean())
						   {y[count]-=0.1;}
					   else
						   {y[count]+=0.1;}
				   }
				   y[count]-= waitSpeed[count];
				   if(rand.nextBoolean() && rand.nextBoolean())
				   {
					   if(rand.nextBoolean())
						   {x[count]-=0.1;}
					   else
						   {x[count]+=0.1;}
				   }
				   break;
			   case 6:
				   x[count]-= waitSpeed[count];
				   if(rand.nextBoolean() && rand.nextBoolean())
				   {
					   if(rand.nextBoolean())
						   {y[count]-=0.1;}
					   else
						   {y[count]+=0.1;}
				   }
				   
				   y[count]+= waitSpeed[count];
				   if(rand.nextBoolean() && rand.nextBoolean())
				   {
					   if(rand.nextBoolean())
						   {x[count]-=0.1;}
					   else
						   {x[count]+=0.1;}
				   }
				   break;
			   case 7:
				   x[count]+= waitSpeed[count];
				   if(rand.nextBoolean() && rand.nextBoolean())
				   {
					   if(rand.nextBoolean())
						   {y[count]-=0.1;}
					   else
						   {y[count]+=0.1;}
				   }
				   
				   y[count]+= waitSpeed[count];
				   if(rand.nextBoolean() && rand.nextBoolean())
				   {
					   if(rand.nextBoolean())
						   {x[count]-=0.1;}
					   else
						   {x[count]+=0.1;}
				   }
				   break;
			   }
			   // Each particle's drift speed falls by 0.2 per call, in step with waitNo below.
			   waitSpeed[count]-=0.2;
		   }
		   waitNo-=0.2;
		   }
		   else if(gravity!=0)
		   {
			   if(xDirSet<0)
			   {
				   for(int count=0;count<noOfBursts;count++)
				   {
					   if(rand.nextBoolean())
						   xDir[count]=1;
					   else
						   xDir[count]=0;
				   }
				   // The countdown becomes (5..14)*variation, truncated. Example: variation 1.5
				   // and a random 4 give 9*1.5 = 13.5, so 13 calls.
				   xDirSet = (int)((rand.nextInt(10)+5)*variation);
			   }
			   for(int count=0;count<noOfBursts;count++)
			   {
				   // Each particle moves 3*variation pixels per call in its chosen direction.
				   if(xDir[count]==1)
						  x[count]=x[count]+(variation*3);
					   else
						  x[count]=x[count]-(variation*3);
			   }
			   xDirSet--;
		   }
		   
		   for(int count=0;count<noOfBursts;count++)
		   {
			   // Wraps the angle back by one turn. For example, 350+30 = 380 becomes 20, and 10-30
			   // = -20 becomes 340.
			   angle[count]=angle[count]+rotationFactor[count];
			   if(rotationFactor[count]<0)
			   {
				   if(angle[count]<0)
					   angle[count]=angle[count]+360;
			   }
			   else
			   {
				   if(angle[count]>360)
					   angle[count]=angle[count]-360;
			   }
		   }
	   }
	   /**
	    * The getters return the internal arrays themselves, so a caller sees each update without
	    * fetching again.
	    */
	   public int[] getAngle()
	   {
		   return angle;
	   }
	   public Bitmap[] getBitmap()
	   {
		   return bitmap;
	   }
	   int getNoOfBursts()
	   {
		   return noOfBursts;
	   }
	   float[] getX()
	   {
		   return x;
	   }
	   float[] getY()
	   {
		   return y;
	   }
	   public float[] getScale()
	   {
		   return scale;
	   }
	   public int[] getAlpha()
	   {
		   return alpha;
	   }
	   int getALPHA()
	   {
		   return ALPHA;
	   }
	   /**
	    * Nulls every array and the random source. The getters then return null, and update would
	    * throw.
	    */
	   public void closeBurst()
	   {
		   sparkles=null;
		   bitmap=null;
		   burstDir=null;
		   x=null;
		   y=null;
		   scale=null;
		   waitSpeed=null;
		   alpha=null;
		   xDir=null;
		   angle=null;
		   rotationFactor=null;
		   rand=null;
	   }
}
