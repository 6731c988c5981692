package tracking

/**
 * The paging state passed between screens and tiles; one type, kept in paging (PageDetailsDto).
 */
typealias PageDetails2 = paging.PageDetailsDto
