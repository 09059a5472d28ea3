/*
 * Contract the host activity provides to the shop screens: adapters and cost arrays, purchases
 * that return the updated costs, selection setters and the button sound.
 */
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

public interface ActInterface {
	public BGAdapter getBGAdapter();
	public int[] buyBg(int position);
	public void changeLocalBG(int position);
	public void setCurrentBG(int position);
	
	public FramesAdapter getFrameAdapter();
	public int[] buyFrame(int position);
	public void setCurrentFrame(int position);
	
	public void playButtonSound();
	public int[] getBGCosts();
	public int[] getFrameCosts();
}
