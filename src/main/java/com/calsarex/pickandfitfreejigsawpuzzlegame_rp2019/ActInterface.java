package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

public interface ActInterface {
	public BGAdapter getBGAdapter();
	/**
	 * Returns the updated cost array; a zero entry means that background is owned.
	 */
	public int[] buyBg(int position);
	public void changeLocalBG(int l);
	public void setCurrentBG(int l);
	
	public FramesAdapter getFrameAdapter();
	public int[] buyFrame(int position);
	public void setCurrentFrame(int l);
	
	public void playButtonSound();
	public int[] getBGCosts();
	public int[] getFrameCosts();
}
