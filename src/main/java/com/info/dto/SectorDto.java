/*
 * Plain holder for a sector id, its name and a block id, with unchecked getters and setters; the
 * ints default to 0 and the name to null.
 */
package com.info.dto;

public class SectorDto {

	private int SectorId;
	private String SectorName;
	private int BlockId;

	public int getSectorId() {
		return SectorId;
	}

	public void setSectorId(int sectorId) {
		SectorId = sectorId;
	}

	public String getSectorName() {
		return SectorName;
	}

	public void setSectorName(String sectorName) {
		SectorName = sectorName;
	}

	public int getBlockId() {
		return BlockId;
	}

	public void setBlockId(int blockId) {
		BlockId = blockId;
	}

}
