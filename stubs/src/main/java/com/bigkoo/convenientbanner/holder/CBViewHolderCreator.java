// Stand-in for ConvenientBanner's CBViewHolderCreator, not the real library: makes a Holder for each page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
